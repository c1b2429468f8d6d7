package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import taskdata.ModelMapper

/**
 * Result of the close confirmation of the multi-target panel: OK stops the clicker and opens the
 * main screen, SAVE opens the save dialog for the current task. Other results are ignored.
 */
class CloseConfirmAction(private val runner: RunnerBase) : (Any) -> Unit {

    override fun invoke(action: Any) {
        if (action == DialogAction.OK) {
            ClickerRegistry.ClickerEvents.setRunning(false)
            FeedbackUtils.launchMainActivity(runner.service)
        } else if (action == DialogAction.SAVE) {
            FloatMenuSaveOrLoadConfigDialog(runner.service, ModelMapper.toTaskEntity(ClickerState.task)).show()
        }
    }
}
