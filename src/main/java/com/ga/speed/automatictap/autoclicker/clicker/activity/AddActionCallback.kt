package com.ga.speed.automatictap.autoclicker.clicker.activity

import action.ActionType
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel

/**
 * Result of the plus dialog (ActionPanel) of the multi-target panel: a free gesture opens the
 * gesture recorder, the other functions add a key or app-start step; closing adds nothing.
 */
class AddActionCallback(
    private val panel: FloatMultiPanel
) : (ActionPanel.Result, String, String) -> Unit {

    override fun invoke(result: ActionPanel.Result, packageName: String, className: String) {
        when (result) {
            ActionPanel.Result.GESTURE -> panel.showGestureRecorder()
            ActionPanel.Result.START_APP -> panel.addKeyAction(ActionType.APP_LAUNCH, packageName, className)
            ActionPanel.Result.SYS_BACK -> panel.addKeyAction(ActionType.KEY_ACTION_BACK)
            ActionPanel.Result.SYS_HOME -> panel.addKeyAction(ActionType.KEY_ACTION_HOME)
            ActionPanel.Result.SYS_RECENT -> panel.addKeyAction(ActionType.KEY_ACTION_RECENTS)
            ActionPanel.Result.CLOSE -> Unit
        }
    }
}
