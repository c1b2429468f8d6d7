/*
 * Responds to a click by opening an edit dialog for one action of a step, then logging an
 * analytics event. Both branches first resolve the step and action configs through AppHelper. Both
 * hand the dialog an ActionRemovalCallback that carries the step, stepIdx, the action and a 1 or 0
 * flag matching the branch. The mode must match the coordinator's real type, because each branch
 * casts it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import app.callbacks.TaskArgCall
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepModel
import app.overlay.SyncTargetDialog
import app.helper.AppHelper

/**
 * Opens the edit config dialog for a single action: mode 0 for the multi panel,
 * any other mode for an action inside a sync group of the float menu.
 */
class EditActionInvoker(
    private val step: StepModel,
    private val action: ActionModel,
    private val coordinator: RunnerBase,
    private val actionIdx: Int,
    private val stepIdx: Int,
    private val mode: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Any non-zero mode takes the float menu sync path; only 0 takes the multi panel path.
        if (mode != 0) {

            val stepConfig = AppHelper.resolveStepConfig(step)
            val actionConfig = AppHelper.resolveActionConfig(action, step)
            // Throws ClassCastException if the coordinator is not a FloatMenuRunner.
            val runner = coordinator as FloatMenuRunner
            val callback = ActionRemovalCallback(step, runner, stepIdx, action, 1)
            SyncTargetDialog(runner.service, step.isEnable, actionIdx, stepConfig, actionConfig, action.command, callback).show()
            // Every command other than SCREEN_CLICK logs the slide event. For example,
            // SCREEN_CLICK gives float_sync_edit_click.
            val eventName = if (action.command.name == "SCREEN_CLICK") "float_sync_edit_click" else "float_sync_edit_slide"
            AnalyticsManager.logEvent(eventName, null)
        } else {

            val stepConfig = AppHelper.resolveStepConfig(step)
            val actionConfig = AppHelper.resolveActionConfig(action, step)
            // Throws ClassCastException if the coordinator is not a FloatMultiPanel.
            val multi = coordinator as FloatMultiPanel
            val callback = ActionRemovalCallback(step, multi, stepIdx, action, 0)
            // Unlike the sync dialog, this one also receives step.isSync and a TaskArgCall built
            // from 5, the step and the panel.
            ConfigEditDialog(multi.service, step.isEnable, actionIdx, step.isSync, stepConfig, actionConfig, action.command, callback, TaskArgCall(5, step, multi)).show()
            // The name combines command and sync state. SCREEN_CLICK with isSync true gives
            // float_multi_edit_sync_click; any other command with isSync false gives
            // float_multi_edit_slide.
            val eventName = if (action.command.name == "SCREEN_CLICK") {
                if (step.isSync) "float_multi_edit_sync_click" else "float_multi_edit_click"
            } else {
                if (step.isSync) "float_multi_edit_sync_slide" else "float_multi_edit_slide"
            }
            AnalyticsManager.logEvent(eventName, null)
        }
    }
}
