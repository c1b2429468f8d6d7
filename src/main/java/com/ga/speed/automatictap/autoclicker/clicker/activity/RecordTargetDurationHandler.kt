/*
 * Function-object callback for RecordTargetSettingsActivity, where kind decides how the single
 * argument is applied.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class RecordTargetDurationHandler(
    private val activity: RecordTargetSettingsActivity,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * Kind 0 expects a DurationInfo, which is stored as the recording swipe duration before the UI
     * refresh; other kinds expect a String, and a mismatched type throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                ActionConfig2.Recording.actionSwipeDuration = p1 as DurationInfo
                activity.updateRecordingUi()
            }
            else -> activity.applySpeedType(p1 as String)
        }
    }

}
