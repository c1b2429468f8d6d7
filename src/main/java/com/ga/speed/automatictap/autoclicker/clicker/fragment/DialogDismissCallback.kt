/*
 * Gives a do-nothing function object with the action panel's three-argument callback shape, for
 * callers that must pass one.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel

/**
 * Action panel callback that ignores its arguments.
 */
class DialogDismissCallback : (ActionPanel.Result, String, String) -> Unit {
    override fun invoke(
        reason: ActionPanel.Result,
        message: String,
        actionId: String,
    ) {
    }
}
