/*
 * Two-argument callback that writes sync settings into ActionConfig2.Sync and then refreshes the
 * settings screen. Mode 0 takes a run count and a target duration for looping. Any other mode
 * takes a step delay and a random interval, and also saves the delay in milliseconds along with
 * its unit name.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class SyncTargetDurationCallback(
    private val activity: SyncTargetSettingsActivity,
    private val mode: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Unit =
        when (mode) {
            0 ->
                activity.run {
                    // These casts throw ClassCastException if the caller passes other types, for
                    // example a boxed Int instead of a Long.
                    val runCount = p1 as Long
                    val targetDuration = p2 as DurationInfo
                    ActionConfig2.Sync.loopTargetDuration = targetDuration
                    ActionConfig2.Sync.loopTargetRunCount = runCount
                    refreshSettings()
                }

            else ->
                activity.run {
                    val delayTime = p1 as DurationInfo
                    val durationInfo = p2 as DurationInfo
                    PreferenceHelper.getInstance().putLong("curSyncCustomizeDelay", delayTime.durationMs)
                    PreferenceHelper.getInstance().putString("curSyncCustomizeDelayUnit", delayTime.timeUnit.name)
                    ActionConfig2.Sync.stepInterval = delayTime
                    ActionConfig2.Sync.stepRandomInterval = durationInfo
                    refreshSettings()
                }
        }
}
