/*
 * Handles the outcome of a gesture recording and closes its floating window either way. A reset
 * shows the user the stroke limit from GestureDescription.getMaxStrokeCount(). A finished
 * recording becomes a new step holding one screen-gesture action, which is appended to the shared
 * task and passed to the controller.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.accessibilityservice.GestureDescription
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import app.task.FloatWindow2

class GestureRecordCallback(
    @JvmField val window: FloatWindow2,
    @JvmField val controller: FloatMultiPanel
) : RecordView.GestureRecordListener {
    override fun onRecordReset() {
        window.cancel()
        window.recycle()
        val service = controller.service
        ProgressDialogHelper.showMessage(
            service,
            service.getString(R.string.text_up_sync_action, GestureDescription.getMaxStrokeCount())
        )
    }

    override fun onRecordFinished(target: RecordView.RecordTarget, done: () -> Unit) {
        window.cancel()
        window.recycle()
        val step = StepModel()
        // The size is read before the add, so it is the new step's index: with 3 existing steps,
        // the step lands at index 3.
        val size = ClickerState.task.steps.size
        val screenGesture = Param.ScreenGesture(target.points)
        step.actions.add(ActionModel(command = ActionType.SCREEN_GESTURE, param = screenGesture))
        ClickerState.task.steps.add(step)
        controller.updateStepTargetsAt(step, size)
        done()
    }
}
