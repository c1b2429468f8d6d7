package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SingleModeTargetEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2

class MultiTargetDurationAction(
    private val activity: Any,
    private val index: Int,
) : (Any?, Any?) -> Any? {
    /**
     * What activity, value and value4 hold depends on index. Each branch casts them and throws
     * ClassCastException on a mismatch.
     */
    override fun invoke(value: Any?, value4: Any?): Any? {
        return when (index) {
            0 -> {
                val info = value as DurationInfo
                val info1 = value4 as DurationInfo
                val config = ActionConfig2.Multi
                config.actionTouchDuration = info
                config.actionRandomTouchDuration = info1
                // Only durationMs is stored here; the time unit is not.
                PreferenceHelper.getInstance().putLong("curMultiCustomizeDuration", info.durationMs)
                PreferenceHelper.getInstance().putLong("curMultiCustomizeRandomDuration", info1.durationMs)
                (activity as MultiTargetSettingsActivity).updateSettingsViews()
                Unit
            }
            1 -> {
                val dialog = activity as FloatMenuSettingDialog
                dialog.actionConfig.loopTargetRunCount = value as Long
                dialog.actionConfig.loopTargetDuration = value4 as DurationInfo
                dialog.refreshViews()
                Unit
            }
            2 -> ActionPanel.onActionDurationChanged(activity as ActionPanel, value as String, value4 as String)
            3 -> {
                val dialog = activity as SingleModeTargetEditDialog
                dialog.actionConfig.touchHoldDuration = value as DurationInfo
                dialog.actionConfig.randomTouchDuration = value4 as DurationInfo
                dialog.refreshViews()
                Unit
            }
            else -> {
                // Finds the first delimiter at or after the start index; yields its index and length
                @Suppress("UNCHECKED_CAST")
                val delimiters = activity as List<String>
                val sequence = value as CharSequence
                val startIndex = value4 as Int
                // A single delimiter needs only indexOf. For example, delimiters [","] on "a,b"
                // from start 0 give position 1, so the result is (1, 1).
                val found: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val position = sequence.indexOf(delimiter, startIndex)
                    if (position >= 0) position to delimiter else null
                } else {
                    // A negative start is clamped to 0. Scanning up to length, not length - 1,
                    // lets an empty delimiter match at the very end.
                    var position = if (startIndex < 0) 0 else startIndex
                    val lastPosition = sequence.length
                    var match: Pair<Int, String>? = null
                    while (position <= lastPosition) {
                        // At each position the first listed delimiter that matches wins, so list
                        // order decides between "ab" and "a".
                        val delimiter = delimiters.firstOrNull {
                            it.regionMatches(0, sequence, position, it.length, false)
                        }
                        if (delimiter != null) {
                            match = position to delimiter
                            break
                        }
                        position++
                    }
                    match
                }
                // The result is the delimiter's index and length, or null when none is found.
                found?.let { it.first to it.second.length }
            }
        }
    }
}
