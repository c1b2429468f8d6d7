package observer

/**
 * Receives the engine's progress while a task plays, on the main thread. Observers join
 * ClickerRegistry.inputListeners.
 */
interface StateObserver {
    /** The step at index starts a run. */
    fun onStepStart(index: Int)

    /** The step at index finished a run. */
    fun onStepEnd(index: Int)

    /** current of total steps of this cycle have been played. */
    fun onProgress(currentCount: Int, totalCount: Int)

    /** A new cycle of the task starts; count starts at 1. */
    fun onCycleCountChanged(count: Long)
}
