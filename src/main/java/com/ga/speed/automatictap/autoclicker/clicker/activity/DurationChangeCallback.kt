/*
 * Routes a two-argument callback to one of six handlers picked by kind. Kinds 0 to 4 take a pair
 * of DurationInfo values, a base value and a random value, write them into the config of the
 * target screen or dialog, and then refresh that target. Any other kind instead wires up a
 * floating mini panel and window for an ActionRunner and shows the window. Each branch casts
 * target and both arguments to the types its kind expects, so pairing a kind with the wrong
 * objects throws ClassCastException when invoked. Only kinds 0 and 1 also write the chosen values
 * to PreferenceHelper.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import app.binding2.FloatMiniPanelBinding
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SingleModeTargetEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ControlClickListener
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.OrientationCallback
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRunner
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2
import app.task.FloatWindow2

class DurationChangeCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p0: Any?,
        p1: Any?
    ) {
        when (kind) {
            0 -> {
                val activity = target as RecordTargetSettingsActivity
                val touchDuration = p0 as DurationInfo
                val randomDuration = p1 as DurationInfo
                // The values go into the shared ActionConfig2.Recording object, not onto the
                // activity, so every other reader of that object sees the new touch durations too.
                ActionConfig2.Recording.actionTouchDuration = touchDuration
                ActionConfig2.Recording.actionRandomTouchDuration = randomDuration
                val durationMs = touchDuration.durationMs
                // Touch durations are stored as milliseconds only; unlike the delay keys in kind
                // 1, no time-unit name is saved with them.
                PreferenceHelper.getInstance().putLong("curRecordCustomizeDuration", durationMs)
                val randomDurationMs = randomDuration.durationMs
                PreferenceHelper.getInstance().putLong("curRecordCustomizeRandomDuration", randomDurationMs)
                activity.updateRecordingUi()
            }
            1 -> {
                val activity = target as SingleOrCornerTargetSettingsActivity
                val delay = p0 as DurationInfo
                val randomDelay = p1 as DurationInfo
                activity.getActionConfig().actionInterval = delay
                activity.getActionConfig().actionRandomInterval = randomDelay
                // Keys are built from the activity's speed type, so each speed type keeps its own
                // custom delay; for a speed type X this writes curXCustomizeDelay and
                // curXCustomizeDelayUnit, and the random delay gets its own two keys below.
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeDelay", delay.durationMs)
                PreferenceHelper.getInstance().putString("cur" + activity.getSpeedType() + "CustomizeDelayUnit", delay.timeUnit.name)
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeRandomDelay", randomDelay.durationMs)
                PreferenceHelper.getInstance().putString("cur" + activity.getSpeedType() + "CustomizeRandomDelayUnit", randomDelay.timeUnit.name)
                activity.refreshSettingsViews()
            }
            2 -> {
                val activity = target as SyncTargetSettingsActivity
                val touchDuration = p0 as DurationInfo
                val randomDuration = p1 as DurationInfo
                // Sync durations are only set in memory; unlike kinds 0 and 1, nothing is written
                // to preferences.
                ActionConfig2.Sync.actionTouchDuration = touchDuration
                ActionConfig2.Sync.actionRandomTouchDuration = randomDuration
                activity.refreshDurationTexts()
            }
            3 -> {
                val dialog = target as SingleModeTargetEditDialog
                val interval = p0 as DurationInfo
                val randomInterval = p1 as DurationInfo
                // Both fields are set before initViews runs, so the views are rebuilt from the
                // updated interval pair.
                dialog.actionConfig.interval = interval
                dialog.actionConfig.randomInterval = randomInterval
                dialog.initViews()
            }
            4 -> {
                val dialog = target as ConfigEditDialog
                val interval = p0 as DurationInfo
                val randomInterval = p1 as DurationInfo
                dialog.actionConfig.interval = interval
                dialog.actionConfig.randomInterval = randomInterval
                dialog.initViews()
            }
            else -> {
                // In this branch the arguments are not durations: p0 must be the mini panel
                // binding and p1 the floating window.
                val runner = target as ActionRunner
                val panel = p0 as FloatMiniPanelBinding
                val window = p1 as FloatWindow2
                // The click listener and the window callback are both attached before show(), so
                // they are already in place when the window first appears.
                panel.root.setOnClickListener(ControlClickListener(runner, 0))
                window.setCallback(OrientationCallback(runner, panel, window, 1))
                window.show()
            }
        }
    }
}
