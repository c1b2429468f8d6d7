/*
 * Responds to a click on a float record list entry by opening ConfigEditDialog for that action,
 * then logging an analytics event. The step and action configs are resolved through AppHelper
 * before the dialog is built. Both callbacks and the service come from the same ActionRunner. No
 * mode switch exists here, so the presenter needs no cast.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import app.callbacks.CompletionCallback
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepModel
import app.helper.AppHelper

/**
 * Opens the edit config dialog for a single action of the float record list.
 */
class EditRecordInvoker(
    private val step: StepModel,
    private val action: ActionModel,
    private val presenter: ActionRunner,
    private val actionIdx: Int,
    private val stepIdx: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        val stepConfig = AppHelper.resolveStepConfig(step)
        val actionConfig = AppHelper.resolveActionConfig(action, step)
        // Bound to stepIdx and this action, with flag 0.
        val callback = StepCallback(step, presenter, stepIdx, action, 0)
        // Tied only to the step and the presenter, built with 4.
        val onClose = CompletionCallback(4, step, presenter)
        ConfigEditDialog(presenter.service, step.isEnable, actionIdx, step.isSync, stepConfig, actionConfig, action.command, callback, onClose).show()
        // For example, SCREEN_CLICK in a sync step gives float_record_edit_sync_click. Any other
        // command in a non-sync step gives float_record_edit_slide.
        val eventName = if (action.command.name == "SCREEN_CLICK") {
            if (step.isSync) "float_record_edit_sync_click" else "float_record_edit_click"
        } else {
            if (step.isSync) "float_record_edit_sync_slide" else "float_record_edit_slide"
        }
        AnalyticsManager.logEvent(eventName, null)
    }
}
