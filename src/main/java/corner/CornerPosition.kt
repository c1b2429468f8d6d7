package corner

/** The corner of the four-corner target that sits on the click point. */
enum class CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    companion object {
        /** The corner of an action tag: the enum itself or its name (as read back from JSON). */
        @JvmStatic
        fun of(tag: Any?): CornerPosition = when (tag) {
            is CornerPosition -> tag
            is String -> entries.firstOrNull { it.name == tag } ?: TOP_LEFT
            else -> TOP_LEFT
        }
    }
}
