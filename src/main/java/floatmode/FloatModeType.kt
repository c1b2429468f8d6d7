package floatmode

/**
 * The floating mode a task runs in. It is stored as the task's tag and, by name, in the tasks
 * table (extFloatModeType), and picks the runner the service shows.
 */
enum class FloatModeType {
    SINGLE_MODE,
    FOUR_CORNER_MODE,
    MULTI_MODE,
    SYNC_MODE,
    RECORDING_MODE,
    EMPTY;

    /** Analytics event logged when the mode is opened. */
    fun eventKey(): String = when (this) {
        SINGLE_MODE -> "open_single_mode"
        FOUR_CORNER_MODE -> "open_four_corner_mode"
        MULTI_MODE -> "open_multi_mode"
        SYNC_MODE -> "open_sync_mode"
        RECORDING_MODE -> "open_recording_mode"
        EMPTY -> "open_empty_mode"
    }

    companion object {
        /** The mode of a task tag: the enum itself or its name (as read back from JSON). */
        @JvmStatic
        fun of(tag: Any?): FloatModeType = when (tag) {
            is FloatModeType -> tag
            is String -> entries.firstOrNull { it.name == tag } ?: EMPTY
            else -> EMPTY
        }
    }
}
