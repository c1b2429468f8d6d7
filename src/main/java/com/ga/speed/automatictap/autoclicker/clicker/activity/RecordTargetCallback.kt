/*
 * Takes a pair of values from a recording-settings picker, writes them into the shared
 * ActionConfig2.Recording object, and then asks the activity to refresh its recording UI. Kind 0
 * takes a run count and a target duration for the loop limit and keeps them in memory only. Any
 * other kind takes a base delay and a random delay, and also stores each one's milliseconds and
 * time-unit name in preferences under the curRecord keys.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class RecordTargetCallback(
    @JvmField val activity: RecordTargetSettingsActivity,
    @JvmField val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p0: Any?,
        p1: Any?
    ) {
        when (kind) {
            0 -> {
                // p0 must arrive as a boxed Long; a boxed Int run count would fail this cast.
                val runCount = p0 as Long
                val targetDuration = p1 as DurationInfo
                ActionConfig2.Recording.loopTargetDuration = targetDuration
                ActionConfig2.Recording.loopTargetRunCount = runCount
                activity.updateRecordingUi()
            }
            else -> {
                val delay = p0 as DurationInfo
                val randomDelay = p1 as DurationInfo
                ActionConfig2.Recording.actionInterval = delay
                ActionConfig2.Recording.actionRandomInterval = randomDelay
                val delayMs = delay.durationMs
                PreferenceHelper.getInstance().putLong("curRecordCustomizeDelay", delayMs)
                val delayUnit = delay.timeUnit.name
                PreferenceHelper.getInstance().putString("curRecordCustomizeDelayUnit", delayUnit)
                val randDelayMs = randomDelay.durationMs
                PreferenceHelper.getInstance().putLong("curRecordCustomizeRandomDelay", randDelayMs)
                val randDelayUnit = randomDelay.timeUnit.name
                PreferenceHelper.getInstance().putString("curRecordCustomizeRandomDelayUnit", randDelayUnit)
                activity.updateRecordingUi()
            }
        }
    }
}
