/*
 * Index 0 stores a swipe duration in the shared ActionConfig2.Multi and refreshes the multi-target
 * settings text; any other index passes a String speed type to applySpeedType.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class MultiTargetSwipeCallback(
    private val activity: MultiTargetSettingsActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                ActionConfig2.Multi.actionSwipeDuration = value as DurationInfo
                activity.refreshSettingsText()
            }
            else -> activity.applySpeedType(value as String)
        }
    }
}
