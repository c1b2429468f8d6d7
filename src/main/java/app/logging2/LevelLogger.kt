package app.logging2

import logbase.LogWriter
import app.logging.LogLevel

/**
 * The constructor level goes only to LogWriter; log never reads it.
 */
class LevelLogger(level: LogLevel) : LogWriter(level) {

	// Messages are dropped for every level; nothing is written.
	override fun log(level: LogLevel, msg: String) {
		when (level) {
			LogLevel.DEBUG -> {}
			LogLevel.INFO -> {}
			LogLevel.WARNING -> {}
			LogLevel.ERROR -> {}
		}
	}
}
