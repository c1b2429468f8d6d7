package command

/**
 * Messages the engine sends to its CommandListeners when an action cannot be played. The
 * throwable of the last report of a type is kept on the constant, so a listener can log it.
 */
enum class CommandType {
    /** The task, a step or an action param was missing while running. */
    COMMAND_RUN_NULL_POINTER,

    /** The system refused the gesture (dispatchGesture returned false). */
    COMMAND_GESTURE_REJECTED,

    /** The system cancelled the gesture before it completed. */
    COMMAND_GESTURE_CANCELLED,

    /** The app of an APP_LAUNCH action has no launch intent or could not be started. */
    COMMAND_APP_LAUNCH_FAILED,

    /** Any other error while running. */
    COMMAND_RUN_ERROR;

    @Volatile
    var throwable: Throwable? = null
}
