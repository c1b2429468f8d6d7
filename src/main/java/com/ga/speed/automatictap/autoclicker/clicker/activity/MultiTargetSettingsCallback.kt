/*
 * Applies one-argument callbacks from the multi-target settings screen. Index 1 stores an Int
 * repeat count in ActionConfig2.Multi and refreshes the text, while index 0 and any other index
 * pass a String to applySpeedType.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import overlay.ActionConfig2

class MultiTargetSettingsCallback(
    private val activity: MultiTargetSettingsActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> activity.applySpeedType(value as String)
            1 -> {
                ActionConfig2.Multi.actionRepeatCount = value as Int
                activity.refreshSettingsText()
            }
            else -> activity.applySpeedType(value as String)
        }
    }
}
