/*
 * Function-object callback for RecordTargetSettingsActivity: kind 0 stores an Int repeat count and
 * refreshes the UI, and any other kind hands a String to applySpeedType; a wrong argument type
 * throws ClassCastException.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import overlay.ActionConfig2

class RecordTargetRepeatHandler(
    private val activity: RecordTargetSettingsActivity,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                ActionConfig2.Recording.actionRepeatCount = p1 as Int
                activity.updateRecordingUi()
            }
            // Kind 1 takes the same path as the else branch.
            1 -> activity.applySpeedType(p1 as String)
            else -> activity.applySpeedType(p1 as String)
        }
    }

}
