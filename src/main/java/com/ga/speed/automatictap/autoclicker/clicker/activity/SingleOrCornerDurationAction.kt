/*
 * Applies two-value callbacks to the target config of the single or corner settings screen, then
 * refreshes its views. Index 0 sets the touch duration and its random extra and persists both in
 * milliseconds. Any other index sets the loop run count and loop duration without persisting them.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo

class SingleOrCornerDurationAction(
    private val activity: SingleOrCornerTargetSettingsActivity,
    private val index: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, value4: Any?) {
        when (index) {
            0 -> {
                val info = value as DurationInfo
                val info1 = value4 as DurationInfo
                activity.getTargetConfig().actionTouchDuration = info
                activity.getTargetConfig().actionRandomTouchDuration = info1
                PreferenceHelper.getInstance()
                    .putLong("cur" + activity.getTargetTypeName() + "CustomizeDuration", info.durationMs)
                PreferenceHelper.getInstance()
                    .putLong("cur" + activity.getTargetTypeName() + "CustomizeRandomDuration", info1.durationMs)
                activity.refreshSettingsViews()
            }
            else -> {
                val runCount = value as Long
                val info = value4 as DurationInfo
                activity.getTargetConfig().loopTargetRunCount = runCount
                activity.getTargetConfig().loopTargetDuration = info
                activity.refreshSettingsViews()
            }
        }
    }
}
