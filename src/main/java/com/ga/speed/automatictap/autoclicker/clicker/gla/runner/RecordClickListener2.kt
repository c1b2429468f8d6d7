package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.accessibilityservice.GestureDescription
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RecordFunDescDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerState
import action.ActionType
import overlay.TaskSteps
import app.adapters.ConfigCallbacks
import app.util2.AppUtils

/**
 * Handles clicks on the float record menu buttons: mode 0 adds a recents key action,
 * mode 1 opens the action picker, any other mode adds a screen click.
 */
class RecordClickListener2 private constructor(
    private val mode: Int,
    private val presenter: ActionRunner,
    private val recordView: RecordView
) : View.OnClickListener {

    /**
     * The arguments come in a different order than in the primary constructor, and the mode is
     * passed in explicitly.
     */
    constructor(presenter: ActionRunner, recordView: RecordView, mode: Int) : this(mode, presenter, recordView)

    /**
     * This constructor always uses mode 1, the action picker.
     */
    constructor(recordView: RecordView, presenter: ActionRunner) : this(1, presenter, recordView)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                presenter.createAndRunAction(ActionType.KEY_ACTION_RECENTS, recordView.waitDuration, onComplete = RecordRefreshCallback(recordView, 0))
            }

            1 -> {
                // Recording is paused while the picker is open, and this branch does not resume
                // it.
                recordView.pause()
                RecordFunDescDialog(presenter.service, RecordCallback(recordView, 0)).show()
            }

            else -> {
                val service = presenter.service

                // From the 20th step on, show the upgrade hint unless either ad flag is set
                if (TaskSteps.count() + 137 >= 157 &&
                    !(AdUtils.hasUserDisabledAds || AdUtils.hasPrivacyOptionsRequired)) {
                    ConfigCallbacks.showStringToast(service.resources, R.string.upgrade_vip_hint, "getString(...)", service)
                } else {
                    // Otherwise add a touch point to the last sync step or start a new step
                    val touchSize = (PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30)
                    val factor = service.resources?.displayMetrics?.density ?: touchSize
                    // pixel size = touchSize(dp) * display density + half-pixel for rounding
                    val newAction = AppUtils.addClickAction((touchSize * factor + 0.5f).toInt())
                    val currentSync = ClickerState.task.steps.lastOrNull()

                    // An empty task has no last step, so it also starts a new step, the same as
                    // when the last step is not a sync step.
                    if (currentSync == null || !currentSync.isSync) {
                        // No active sync group — add a standalone step
                        val currentIndex = TaskSteps.count()
                        val newStep = TaskSteps.add(newAction, true)
                        presenter.addStepViews(newStep, currentIndex, true)
                        AnalyticsManager.logEvent("float_record_add_sync_click", null)
                    } else if (currentSync.actions.size >= GestureDescription.getMaxStrokeCount()) {
                        // Sync group already at Android gesture stroke limit
                        val maxStroke = GestureDescription.getMaxStrokeCount()
                        // The message includes the stroke limit so the user sees the cap. The new
                        // action is dropped and not added anywhere.
                        val limitMsg = service.getString(R.string.text_up_sync_action, maxStroke)
                        ProgressDialogHelper.showMessage(service, limitMsg)
                    } else {
                        // Add touch point to current sync group
                        currentSync.actions.add(newAction)
                        // The last step is addressed here as the current index minus one.
                        presenter.addActionView(currentSync, TaskSteps.count() - 1, newAction, true)
                        AnalyticsManager.logEvent("float_record_add_sync_click", null)
                    }
                }
                // Recording resumes in every branch here, including after the upgrade hint and the
                // limit dialog.
                recordView.restart()
            }
        }
    }
}
