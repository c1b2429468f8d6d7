package com.ga.speed.automatictap.autoclicker.clicker

/**
 * Callback of the splash start-up sequence (splashInitJob): resume() when the pre-jobs (remote
 * config, ad state) run out of time, release() when consent and ad loading run out of time, and
 * pause() when the sequence has ended. All three are called on the main thread.
 */
interface PlaybackListener {
    fun resume()

    fun release()

    fun pause()
}
