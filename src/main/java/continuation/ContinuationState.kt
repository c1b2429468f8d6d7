/*
 * Keeps a lock-free state in one volatile field: it starts at INITIAL, gathers appended values in
 * a list that is replaced rather than edited in place, and ends at CANCELLED or DONE. tryResume
 * and tryAppend add values by compare-and-set, and a moves the state to CANCELLED unless it is
 * DONE.
 */
package continuation

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.g_2
import kotlinx.coroutines.h_2
import kotlinx.coroutines.j2_2
import td.v_2

/**
 * 通过原子状态记录待恢复的值，并处理取消与完成状态。
 */
class ContinuationState<R> : g_2, Resumable, j2_2 {
    @Volatile
    private var `state$volatile`: Any? = StateMarkers.INITIAL

    companion object {
        private val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ContinuationState::class.java, Any::class.java, "state\$volatile")
    }

    inner class Cancelled

    override fun a(state: Throwable?) {
        while (true) {
            val stateUpdaterState = stateUpdater.get(this)
            if (stateUpdaterState === StateMarkers.DONE) return
            do {
                // Retries while the field still holds the value just read; once another thread
                // changes it, the outer loop rereads and checks DONE again.
                if (stateUpdater.compareAndSet(this, stateUpdaterState, StateMarkers.CANCELLED)) return
            } while (stateUpdater.get(this) === stateUpdaterState)
        }
    }

    override fun b(transition: v_2<*>?, index: Int) {}

    override fun tryResume(transition: Any?, callback: Any?): Boolean {

        return tryAppend(transition) == 1
    }

    /**
     * Returns 1 once the value is stored, 2 after a cancelled it, and 3 when DONE or a Cancelled
     * instance; for example, INITIAL becomes [v1], then a second call makes [v1, v2].
     */
    fun tryAppend(value: Any?): Int {
        outer@ while (true) {
            val state = stateUpdater.get(this)
            when (state) {
                is h_2 -> continue@outer
                StateMarkers.DONE, is ContinuationState<*>.Cancelled -> return 3

                StateMarkers.CANCELLED -> return 2
                StateMarkers.INITIAL -> {
                    if (stateUpdater.compareAndSet(
                            this,
                            state,
                            listOf(value)
                        )
                    ) return 1
                }


                is List<*> -> {
                    // Copying first means a failed swap leaves the published list untouched.
                    val newList = ArrayList(state)
                    newList.add(value)
                    if (stateUpdater.compareAndSet(this, state, newList)) return 1
                }

                else -> error("Unexpected state: $state")
            }
        }
    }
}
