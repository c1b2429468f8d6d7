/*
 * Routes a two-value callback to one of several owners chosen by index, with the owner passed as
 * Any and cast inside each branch. Index 0 updates the touch durations in ActionConfig2.Multi,
 * persists them and refreshes MultiTargetSettingsActivity. Index 1 sets the loop count and loop
 * duration on a FloatMenuSettingDialog's config, and index 2 forwards two strings to ActionPanel.
 * Any other index sets the touch hold durations on a SingleModeTargetEditDialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SingleModeTargetEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class MultiTargetDurationAction(
    private val activity: Any,
    private val index: Int,
) : (Any?, Any?) -> Any? {
    /**
     * What activity, value and value4 hold depends on index (3 and any other index: the single
     * mode target dialog). Each branch casts them and throws ClassCastException on a mismatch.
     */
    override fun invoke(value: Any?, value4: Any?): Any? {
        return when (index) {
            0 -> {
                val info = value as DurationInfo
                val info1 = value4 as DurationInfo
                val config = ActionConfig2.Multi
                config.actionTouchDuration = info
                config.actionRandomTouchDuration = info1
                // Only the millisecond values are saved here; unlike the delay keys, no time unit
                // name is stored alongside them.
                PreferenceHelper.getInstance().putLong("curMultiCustomizeDuration", info.durationMs)
                PreferenceHelper.getInstance().putLong("curMultiCustomizeRandomDuration", info1.durationMs)
                (activity as MultiTargetSettingsActivity).refreshSettingsText()
                Unit
            }
            1 -> {
                val dialog = activity as FloatMenuSettingDialog
                dialog.mConfig.loopTargetRunCount = value as Long
                dialog.mConfig.loopTargetDuration = value4 as DurationInfo
                // initViews runs only after both fields have been assigned, so the dialog never
                // sees one new value and one old value.
                dialog.initViews()
                Unit
            }
            // This is the only branch whose result is not Unit: it returns whatever
            // onActionDurationChanged returns.
            2 -> ActionPanel.onActionDurationChanged(activity as ActionPanel, value as String, value4 as String)
            else -> {
                val dialog = activity as SingleModeTargetEditDialog
                dialog.actionConfig.touchHoldDuration = value as DurationInfo
                dialog.actionConfig.randomTouchDuration = value4 as DurationInfo
                dialog.initViews()
                Unit
            }
        }
    }
}
