package action

/**
 * What an action does. Stored by name in the saved task JSON (ActionModel.command), so the names
 * must not change.
 */
enum class ActionType {
    SCREEN_CLICK,
    SCREEN_SWIPE,
    SCREEN_GESTURE,
    KEY_ACTION_BACK,
    KEY_ACTION_HOME,
    KEY_ACTION_RECENTS,
    APP_LAUNCH,
    UNKNOWN;

    /** True for the actions that the engine sends through performGlobalAction. */
    fun isGlobalAction(): Boolean =
        this == KEY_ACTION_BACK || this == KEY_ACTION_HOME || this == KEY_ACTION_RECENTS
}
