package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.os.Handler
import android.view.View
import app.task.FloatWindow2
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView

/**
 * Called once the full-screen recorder window is created: the recorder reports its gestures to
 * the runner through ActionRunner.RecordCallback, which also owns the timer of the record menu.
 */
class RecordViewSetup(
    private val runner: ActionRunner,
    private val timer: ActionRunner.RecordTimerRunnable,
    private val timerHandler: Lazy<Handler>
) : (View, FloatWindow2) -> Unit {

    override fun invoke(view: View, window: FloatWindow2) {
        (view as RecordView).gestureRecordListener =
            ActionRunner.RecordCallback(runner, window, timer, timerHandler)
    }
}
