/*
 * Performs one ActionRunner action chosen by kind for the record panel's callbacks. Kind 2 shows
 * the portrait panel and logs a fold event, the reverse of FloatPanelClickAction's default branch.
 * Only kinds above 3 read the argument.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import taskdata.ModelMapper

class RecordDialogClickAction(
    private val panel: ActionRunner,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(action: Any) {
        when (kind) {
            0 -> panel.showSaveDialog()
            1 -> panel.toggleTargetsVisibility()
            2 -> {
                panel.setPortraitVisible(true)
                AnalyticsManager.logEvent("float_record_fold", null)
            }

            3 -> panel.backToHome()
            else -> {
                // The argument must be a DialogAction here. OK clears the running flag and then
                // opens the main activity, SAVE converts ClickerState.task to an entity for the
                // save/load dialog, and other actions are ignored.
                val dialogAction = action as DialogAction
                if (dialogAction == DialogAction.OK) {
                    ClickerRegistry.ClickerEvents.setRunning(false)
                    FeedbackUtils.launchMainActivity(panel.service)
                } else if (dialogAction === DialogAction.SAVE) {
                    val task = ModelMapper.toTaskEntity(ClickerState.task)
                    FloatMenuSaveOrLoadConfigDialog(panel.service, task).show()
                }
            }
        }
    }
}
