package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executor to run a task after the other queued only after the previous task has finished.
 *
 * When processing tasks:
 * - Runs new tasks only if no other tasks are running via [scheduleNext]
 * - [execute] queues a new task by offering it to the tasks queue
 */
class SerialExecutor(
    executor: Executor
) : Executor {

    /**
     * Non-null while a wrapped task has been handed to the delegate and has not yet finished.
     */
    @JvmField
    var active: Runnable? = null
    @JvmField
    val delegate: Executor = executor
    @JvmField
    val tasks: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
    @JvmField
    val lock: Any = Any()

    /**
     * This is called from each wrapped task's finally block. When the queue is empty, active
     * becomes null, so the next execute starts its task immediately.
     */
    fun scheduleNext() {
        synchronized(lock) {
            val poll = tasks.poll()
            active = poll
            if (poll != null) {
                delegate.execute(poll)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // Wrapping with kind 0 makes each command call scheduleNext when it ends, which keeps
            // tasks strictly one at a time.
            tasks.offer(MultiTaskRunnable(0, command, this))
            // If a task is already running, its completion picks this one up. The nested
            // scheduleNext re-enters the same lock.
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
