/*
 * Displays and edits the multi-target click settings held in ActionConfig2.Multi: delay, touch and
 * swipe durations, cycle count, stop rule and random radius. inflateBinding looks up every
 * required child view and builds the binding, throwing if any is absent. onReady then wires the
 * toolbar, the speed-type grid and the row click listeners. Picking a speed type goes through
 * applySpeedType, which writes preset or stored custom values into ActionConfig2.Multi and then
 * calls refreshSettingsText to redraw every label. resetSettings writes the defaults back into
 * preferences and reselects "DEFAULT", and the seek bar writes the random radius straight into
 * ActionConfig2.Multi as it moves.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import app.adapter.ClickSpeedTypeAdapter
import app.binding2.ActivityMultiTargetSettingsBinding
import app.binding2.ToolbarBinding
import overlay.ActionConfig2
import util.RunLoopUtils
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import java.util.concurrent.TimeUnit

/**
 * Acts as the seek bar's own change listener; refreshSettingsText attaches it, so radius changes
 * arrive in onProgressChanged below.
 */
class MultiTargetSettingsActivity: BaseViewBindActivity<ActivityMultiTargetSettingsBinding>(), SeekBar.OnSeekBarChangeListener {

    /**
     * Null until onReady creates it, which is why resetSettings reaches it through a safe call.
     */
    var speedAdapter: ClickSpeedTypeAdapter? = null

    /**
     * Each lookup must succeed before the next one runs; the first null drops out of the nesting
     * to the throw at the end.
     */
    override fun inflateBinding(): ActivityMultiTargetSettingsBinding {
        // Inflated without a parent, so the root is not attached here; the root must be a
        // LinearLayout or the cast in the constructor call fails.
        val view = layoutInflater.inflate(R.layout.activity_multi_target_settings, null, false)
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was not found.
        var id = R.id.inToolbar
        val inToolbar = ViewBindings.findChildViewById<View>(view, id)
        if (inToolbar != null) {
            val toolbarBinding = ToolbarBinding.bindToolbar(inToolbar)
            id = R.id.ivCloseTips
            val ivCloseTips = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivCloseTips != null) {
                id = R.id.ivRadiusPx
                val ivRadiusPx = ViewBindings.findChildViewById<View>(view, id)
                if (ivRadiusPx != null) {
                    id = R.id.lineClickSpeedSetting
                    if ((ViewBindings.findChildViewById<LinearLayout>(view, id)) != null) {
                        id = R.id.lineCyclesNumber
                        val lineCyclesNumber = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (lineCyclesNumber != null) {
                            id = R.id.lineDelay
                            val lineDelay = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (lineDelay != null) {
                                id = R.id.lineDetection
                                if ((ViewBindings.findChildViewById<LinearLayout>(view, id)) != null) {
                                    id = R.id.lineDurationTime
                                    val lineDurationTime = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                    if (lineDurationTime != null) {
                                        id = R.id.lineStopAfter
                                        val lineStopAfter = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (lineStopAfter != null) {
                                            id = R.id.lineSwipeDurationTime
                                            val lineSwipeDurationTime = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                            if (lineSwipeDurationTime != null) {
                                                id = R.id.lineTips
                                                val lineTips = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (lineTips != null) {
                                                    id = R.id.rvSpeed
                                                    val rvSpeed = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                    if (rvSpeed != null) {
                                                        id = R.id.seekbar
                                                        val seekbar = ViewBindings.findChildViewById<SeekBar>(view, id)
                                                        if (seekbar != null) {
                                                            id = R.id.tvCyclesNumber
                                                            val tvCyclesNumber = ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (tvCyclesNumber != null) {
                                                                id = R.id.tvDelayTime
                                                                val tvDelayTime = ViewBindings.findChildViewById<TextView>(view, id)
                                                                if (tvDelayTime != null) {
                                                                    id = R.id.tvDurationTime
                                                                    val tvDurationTime = ViewBindings.findChildViewById<TextView>(view, id)
                                                                    if (tvDurationTime != null) {
                                                                        id = R.id.tvSeekBarNum
                                                                        val tvSeekBarNum = ViewBindings.findChildViewById<TextView>(view, id)
                                                                        if (tvSeekBarNum != null) {
                                                                            id = R.id.tvSpeedSelectedTip
                                                                            val tvSpeedSelectedTip = ViewBindings.findChildViewById<TextView>(view, id)
                                                                            if (tvSpeedSelectedTip != null) {
                                                                                id = R.id.tvStopProgramme
                                                                                val tvStopProgramme = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                if (tvStopProgramme != null) {
                                                                                    id = R.id.tvSwipeDurationTime
                                                                                    val tvSwipeDurationTime = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                    if (tvSwipeDurationTime != null) {
                                                                                        return ActivityMultiTargetSettingsBinding(
                                                                                            view as LinearLayout, toolbarBinding,
                                                                                            ivCloseTips, ivRadiusPx, lineCyclesNumber, lineDelay,
                                                                                            lineDurationTime, lineStopAfter, lineSwipeDurationTime,
                                                                                            lineTips, rvSpeed, seekbar, tvCyclesNumber, tvDelayTime,
                                                                                            tvDurationTime, tvSeekBarNum, tvSpeedSelectedTip,
                                                                                            tvStopProgramme, tvSwipeDurationTime
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if tvDelayTime is absent, id
        // is R.id.tvDelayTime and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onReady() {
        // The preference defaults to true, so the tips dialog shows until something stores false
        // under "isSpeedingTipShow".
        if (PreferenceHelper.getInstance().prefs.getBoolean("isSpeedingTipShow",true)) {
            SpeedingTipsDialog(this@MultiTargetSettingsActivity).show()
        }
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.titleView as TextView).text = getString(R.string.text_settings_target_multi)
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.titleView as TextView).textSize = 18f
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.leftIcon as ImageView).visibility = View.VISIBLE

        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.leftIcon as ImageView).setOnClickListener(MultiTargetSettingsTipsClickListener(this, 3))
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.swipeStartHolder as ImageView).setOnClickListener(MultiTargetSettingsClickListener(this, 3))

        // Fills the labels from the current ActionConfig2.Multi values before any speed type has
        // been applied.
        refreshSettingsText()

        // Lays out the speed-type choices three per row.
        val layoutManager = QuickGridLayoutManager(this, 3)
        (binding as ActivityMultiTargetSettingsBinding).rvSpeed.layoutManager = layoutManager
        speedAdapter = ClickSpeedTypeAdapter()
        (binding as ActivityMultiTargetSettingsBinding).rvSpeed.adapter = speedAdapter
        // The adapter both supplies and displays the list of speed types.
        speedAdapter?.submitList(speedAdapter?.getClickSpeedTypes())
        // Restores the stored selection, "DEFAULT" when none is saved, and passes applySpeedType
        // as the callback, so the matching values are written into ActionConfig2.Multi.
        speedAdapter?.selectSpeedType(PreferenceHelper.getInstance().prefs.getString("curMultiSelectedSpeedType", "DEFAULT")) {
            applySpeedType(it)
        }

        (binding as ActivityMultiTargetSettingsBinding).lineDelay.setOnClickListener(MultiTargetSettingsClickListener(this, 0))
        (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.setOnClickListener(MultiTargetSettingsTipsClickListener(this, 0))
        (binding as ActivityMultiTargetSettingsBinding).lineSwipeDurationTime.setOnClickListener(MultiTargetSettingsClickListener(this, 1))
        (binding as ActivityMultiTargetSettingsBinding).lineCyclesNumber.setOnClickListener(MultiTargetSettingsTipsClickListener(this, 1))
        (binding as ActivityMultiTargetSettingsBinding).lineStopAfter.setOnClickListener(MultiTargetSettingsClickListener(this, 2))
        (binding as ActivityMultiTargetSettingsBinding).ivCloseTips.setOnClickListener(MultiTargetSettingsTipsClickListener(this, 2))
        // Item taps in the speed grid go to ListItemClickHandler with code 3.
        speedAdapter?.setOnItemClickListener(ListItemClickHandler(this, 3))

    }

    /**
     * Redraws every label from ActionConfig2.Multi. Callers invoke it after each change, because
     * the labels do not track the config by themselves.
     */
    fun refreshSettingsText() {
        // The tips row is only ever hidden here, never shown again, so once the preference is
        // false it stays gone.
        if (!PreferenceHelper.getInstance().prefs.getBoolean("isDefaultSetTipsShow",true)) {
            (binding as ActivityMultiTargetSettingsBinding).lineTips.visibility = View.GONE
        }

        (binding as ActivityMultiTargetSettingsBinding).tvDelayTime.text = RunLoopUtils.formatDuration(ActionConfig2.Multi.actionInterval, this)
        // Durations are turned into display text by RunLoopUtils.formatDuration using this
        // activity as the context.
        val sTemp = RunLoopUtils.formatDuration(ActionConfig2.Multi.actionTouchDuration, this)
        (binding as ActivityMultiTargetSettingsBinding).tvDurationTime.text = sTemp
        (binding as ActivityMultiTargetSettingsBinding).tvSwipeDurationTime.text = RunLoopUtils.formatDuration(ActionConfig2.Multi.actionSwipeDuration, this)

        (binding as ActivityMultiTargetSettingsBinding).tvCyclesNumber.text = "${ActionConfig2.Multi.actionRepeatCount}${getString(R.string.text_number_of_times)}"

        (binding as ActivityMultiTargetSettingsBinding).tvStopProgramme.text = RunLoopUtils.getLoopSummary(ActionConfig2.Multi, this)

        (binding as ActivityMultiTargetSettingsBinding).seekbar.setOnSeekBarChangeListener(this)
        (binding as ActivityMultiTargetSettingsBinding).seekbar.progress = ActionConfig2.Multi.actionRandomRadius

        (binding as ActivityMultiTargetSettingsBinding).tvSeekBarNum.text = "${ActionConfig2.Multi.actionRandomRadius}px"
    }

    /**
     * "DEFAULT" and "MAX" are presets that lock the delay and duration rows. Any other value,
     * including null, is treated as custom and reloads the stored custom values.
     */
    fun applySpeedType(speedType: String?) {
        if(speedType == "DEFAULT") {
            setButtonsEnabled(false)
            ActionConfig2.Multi.appleDefaultSpeed()
            refreshSettingsText()
        } else if (speedType == "MAX") {
            setButtonsEnabled(false)
            ActionConfig2.Multi.appleFastSpeed()
            refreshSettingsText()
        } else {
            setButtonsEnabled(true)
            // Falls back to 10 with unit "MILLISECONDS" when no custom delay has been stored. The
            // unit string is turned back into a TimeUnit by RunLoopUtils.parseTimeUnit.
            ActionConfig2.Multi.actionInterval = (DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeDelay", 10), RunLoopUtils.parseTimeUnit(PreferenceHelper.getInstance().prefs.getString("curMultiCustomizeDelayUnit", "MILLISECONDS"))))
            // Both random values are written into the config, but neither is shown by
            // refreshSettingsText.
            ActionConfig2.Multi.actionRandomInterval = (DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeRandomDelay", 10),
                RunLoopUtils.parseTimeUnit(PreferenceHelper.getInstance().prefs.getString("curMultiCustomizeRandomDelayUnit", "MILLISECONDS")))
            )
            // Touch durations are always stored and read as milliseconds: 50 ms for the touch and
            // 0 ms for the random part when nothing is stored.
            ActionConfig2.Multi.actionTouchDuration = (DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeDuration", 50), TimeUnit.MILLISECONDS))
            ActionConfig2.Multi.actionRandomTouchDuration = (DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeRandomDuration", 0), TimeUnit.MILLISECONDS))

            refreshSettingsText()
        }
        (binding as ActivityMultiTargetSettingsBinding).tvSpeedSelectedTip.text = ClickSpeedTypeAdapter.getSpeedTip(this, speedType ?: "")
        (binding as ActivityMultiTargetSettingsBinding).tvSpeedSelectedTip.setTextColor(ClickSpeedTypeAdapter.getSpeedColor(this, speedType ?: ""))
    }

    /**
     * Puts the multi-target settings back to their defaults: the built-in values in
     * ActionConfig2.Multi and in the stored custom values, and the "DEFAULT" speed type.
     */
    fun resetSettings() {
        PreferenceHelper.getInstance().putString("curMultiSelectedSpeedType", "DEFAULT")
        // Resets the shared config and copies the returned values into the customize preferences,
        // so a later switch to custom mode starts from the defaults.
        val config = ActionConfig2.Multi.reset()
        PreferenceHelper.getInstance().putLong("curMultiCustomizeDelay", config.actionInterval.durationMs)
        PreferenceHelper.getInstance().putString("curMultiCustomizeDelayUnit", config.actionInterval.timeUnit.name)
        PreferenceHelper.getInstance().putLong("curMultiCustomizeRandomDelay", config.actionRandomInterval.durationMs)
        PreferenceHelper.getInstance().putString("curMultiCustomizeRandomDelayUnit", config.actionRandomInterval.timeUnit.name)
        PreferenceHelper.getInstance().putLong("curMultiCustomizeDuration", config.actionTouchDuration.durationMs)
        PreferenceHelper.getInstance().putLong("curMultiCustomizeRandomDuration", config.actionRandomTouchDuration.durationMs)
        // Redraws the labels from the reset config before the speed type is reapplied.
        refreshSettingsText()
        // Reselecting "DEFAULT" runs applySpeedType, which reapplies the default preset and locks
        // the delay and duration rows.
        speedAdapter?.selectSpeedType("DEFAULT") { applySpeedType(it) }
        AnalyticsManager.logEvent("click_reset_multi_set", null)
    }

    /**
     * Only the delay and touch-duration rows are toggled; the swipe, cycles and stop rows stay
     * clickable in every mode. Half alpha marks the locked state.
     */
    fun setButtonsEnabled(enable: Boolean) {
        if(enable) {
            (binding as ActivityMultiTargetSettingsBinding).lineDelay.alpha = 1f
            (binding as ActivityMultiTargetSettingsBinding).lineDelay.isEnabled = true
            (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.alpha = 1f
            (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.isEnabled = true
        } else {
            (binding as ActivityMultiTargetSettingsBinding).lineDelay.alpha = 0.5f
            (binding as ActivityMultiTargetSettingsBinding).lineDelay.isEnabled = false
            (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.alpha = 0.5f
            (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.isEnabled = false
        }
    }

    /**
     * Handles both user drags and programmatic changes, such as the progress assignment in
     * refreshSettingsText.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        (binding as ActivityMultiTargetSettingsBinding).tvSeekBarNum.text = "${progress}px"
        // Progress is scaled to a preview size in dp and converted to px with rounding. For
        // example, progress 50 with density 2 gives size 20, then 20 × 2 + 0.5 = 40.5, which
        // truncates to 40 px square.
        val size = (progress / 2.5).toFloat()
        // Without display metrics the size itself is used as the scale factor
        val width = (size * (resources?.displayMetrics?.density ?: size) + 0.5f).toInt()
        val height = (size * (resources?.displayMetrics?.density ?: size) + 0.5f).toInt()
        // The layout params are changed and then reassigned so that the view requests a new layout
        // at the new size.
        val layoutParams = (binding as ActivityMultiTargetSettingsBinding).ivRadiusPx.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        (binding as ActivityMultiTargetSettingsBinding).ivRadiusPx.layoutParams = layoutParams
        // The radius goes into the shared config on every change; no separate save step exists in
        // this activity.
        ActionConfig2.Multi.actionRandomRadius = progress
    }

    /**
     * Empty because the interface requires it; only progress changes matter here.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
