/*
 * Performs one FloatMenuRunner action chosen by kind when a menu or dialog callback fires. Only
 * the last branch reads its argument, which must then be a DialogAction, or the cast throws.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import taskdata.ModelMapper

class FloatMenuClickAction(
    private val control: FloatMenuRunner,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(action: Any) {
        when (kind) {
            0 -> control.toggleMenu()
            1 -> control.showSettings()
            2 -> control.toggleTargets()
            3 -> control.closeFloat()
            4 -> control.startRun()
            5 -> {
                control.setPanelFolded(folded = true)
                AnalyticsManager.logEvent("float_sync_fold", null)
            }

            else -> {
                val dialogAction = action as DialogAction
                // OK stops the clicker and reopens the main activity through the service. SAVE
                // snapshots the current ClickerState.task as an entity and opens the save/load
                // dialog with it. Any other action does nothing.
                if (dialogAction == DialogAction.OK) {
                    ClickerRegistry.ClickerEvents.setRunning(false)
                    FeedbackUtils.launchMainActivity(control.service)
                } else if (dialogAction === DialogAction.SAVE) {
                    val task = ModelMapper.toTaskEntity(ClickerState.task)
                    FloatMenuSaveOrLoadConfigDialog(control.service, task).show()
                }
            }
        }
    }
}
