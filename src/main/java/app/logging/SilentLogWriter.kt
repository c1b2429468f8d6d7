package app.logging

import core.LogWriter

/**
 * The level only reaches LogWriter; output is dropped at every level.
 */
class SilentLogWriter(level: LogLevel) :
    LogWriter(level) {
    override fun write(level: LogLevel, msg: String) {
        // Discards every message.
    }
}
