package state

/**
 * One-shot flags of the home tab. isPaused: the "tap to open" guide may be shown on the next show
 * of the home tab (it is cleared once shown; the preference "keyIsCreateConfigHomeOpenTip" keeps
 * it to once per install). isRunning: the mode cards' visibility preferences changed, so the home
 * tab re-reads them on its next resume.
 */
var isPaused = true

var isRunning = false
