/*
 * Receives pairs of values from the multi-target settings dialogs, writes them into the shared
 * ActionConfig2.Multi configuration and then refreshes the activity's settings text. Index 0 sets
 * the action interval and its random extra, and also persists both durations with their time
 * units. Any other index sets the loop run count and loop duration without persisting them.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class MultiTargetDelayAction(
    private val activity: MultiTargetSettingsActivity,
    private val index: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(value: Any?, value2: Any?) {
        when (index) {
            0 -> {
                val info = value as DurationInfo
                val info1 = value2 as DurationInfo
                val config = ActionConfig2.Multi
                config.actionInterval = info
                config.actionRandomInterval = info1
                // Each delay is stored as two entries, its millisecond value and the enum name of
                // its time unit, under the "curMultiCustomize..." keys.
                PreferenceHelper.getInstance().putLong("curMultiCustomizeDelay", info.durationMs)
                PreferenceHelper.getInstance().putString("curMultiCustomizeDelayUnit", info.timeUnit.name)
                PreferenceHelper.getInstance().putLong("curMultiCustomizeRandomDelay", info1.durationMs)
                PreferenceHelper.getInstance().putString("curMultiCustomizeRandomDelayUnit", info1.timeUnit.name)
                activity.refreshSettingsText()
            }
            else -> {
                val runCount = value as Long
                val info = value2 as DurationInfo
                val config = ActionConfig2.Multi
                config.loopTargetDuration = info
                config.loopTargetRunCount = runCount
                activity.refreshSettingsText()
            }
        }
    }
}
