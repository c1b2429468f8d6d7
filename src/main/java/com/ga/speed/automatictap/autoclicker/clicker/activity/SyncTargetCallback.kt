/*
 * Single-argument callback for the sync target settings screen. Mode 0 treats the value as a
 * String speed type and applies it. Any other mode stores the value as the sync swipe duration in
 * ActionConfig2 and refreshes the settings.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class SyncTargetCallback(
    private val activity: SyncTargetSettingsActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (mode) {
            0 -> {
                activity.run {
                    applySpeedType(p1 as String)
                }
            }
            else -> {
                activity.run {
                    ActionConfig2.Sync.actionSwipeDuration = p1 as DurationInfo
                    refreshSettings()
                }
            }
        }
}
