package progress

/**
 * The run state of the click engine, published in ClickerState.panel and sent to every
 * CommandListener. Each state carries the progress of the run it belongs to.
 */
sealed class ScriptState(@JvmField val progress: Progress) {
    override fun toString(): String = javaClass.simpleName + "(" + progress + ")"
}

/** Nothing has been played since the task was set. */
class ScriptIdleState(progress: Progress = Progress(null)) : ScriptState(progress)

/** The task is playing. */
class ScriptRunningState(progress: Progress) : ScriptState(progress)

/** The task was paused; resume continues where it stopped. */
class PausedState(progress: Progress) : ScriptState(progress)

/** The run has ended, by stop() or because a stop condition was reached. */
class ScriptStoppedState(progress: Progress) : ScriptState(progress)
