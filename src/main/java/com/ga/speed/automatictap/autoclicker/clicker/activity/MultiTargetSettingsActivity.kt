package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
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
import viewbinding.ViewBinding
import viewutils.ViewFinder
import java.util.concurrent.TimeUnit

/**
 * Screen for the multi-target click settings. Every value shown or edited here is read from or
 * written to ActionConfig2.Multi. The activity is also the seek bar's listener for the
 * random-radius control.
 */
class MultiTargetSettingsActivity: BaseViewBindActivity(), SeekBar.OnSeekBarChangeListener {

    var speedAdapter: ClickSpeedTypeAdapter? = null

    /**
     * Looks up every required child of the layout before building the binding, and stops at the
     * first one that is absent.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_multi_target_settings, null, false)
        // id always holds the ID of the view looked up last, so the exception below names the
        // first required view that was not found.
        var id = R.id.inToolbar
        val inToolbar = ViewFinder.findChildViewById(view, id) as View?
        if (inToolbar != null) {
            val toolbarBinding = ToolbarBinding.bind(inToolbar)
            id = R.id.ivCloseTips
            val ivCloseTips = ViewFinder.findChildViewById(view, id) as ImageView?
            if (ivCloseTips != null) {
                id = R.id.ivRadiusPx
                val ivRadiusPx = ViewFinder.findChildViewById(view, id) as View?
                if (ivRadiusPx != null) {
                    id = R.id.lineClickSpeedSetting
                    // lineClickSpeedSetting and lineDetection must be present, but they are not
                    // passed to the binding.
                    if ((ViewFinder.findChildViewById(view, id) as LinearLayout?) != null) {
                        id = R.id.lineCyclesNumber
                        val lineCyclesNumber = ViewFinder.findChildViewById(view, id) as LinearLayout?
                        if (lineCyclesNumber != null) {
                            id = R.id.lineDelay
                            val lineDelay = ViewFinder.findChildViewById(view, id) as LinearLayout?
                            if (lineDelay != null) {
                                id = R.id.lineDetection
                                if ((ViewFinder.findChildViewById(view, id) as LinearLayout?) != null) {
                                    id = R.id.lineDurationTime
                                    val lineDurationTime = ViewFinder.findChildViewById(view, id) as LinearLayout?
                                    if (lineDurationTime != null) {
                                        id = R.id.lineStopAfter
                                        val lineStopAfter = ViewFinder.findChildViewById(view, id) as LinearLayout?
                                        if (lineStopAfter != null) {
                                            id = R.id.lineSwipeDurationTime
                                            val lineSwipeDurationTime = ViewFinder.findChildViewById(view, id) as LinearLayout?
                                            if (lineSwipeDurationTime != null) {
                                                id = R.id.lineTips
                                                val lineTips = ViewFinder.findChildViewById(view, id) as LinearLayout?
                                                if (lineTips != null) {
                                                    id = R.id.rvSpeed
                                                    val rvSpeed = ViewFinder.findChildViewById(view, id) as RecyclerView?
                                                    if (rvSpeed != null) {
                                                        id = R.id.seekbar
                                                        val seekbar = ViewFinder.findChildViewById(view, id) as SeekBar?
                                                        if (seekbar != null) {
                                                            id = R.id.tvCyclesNumber
                                                            val tvCyclesNumber = ViewFinder.findChildViewById(view, id) as TextView?
                                                            if (tvCyclesNumber != null) {
                                                                id = R.id.tvDelayTime
                                                                val tvDelayTime = ViewFinder.findChildViewById(view, id) as TextView?
                                                                if (tvDelayTime != null) {
                                                                    id = R.id.tvDurationTime
                                                                    val tvDurationTime = ViewFinder.findChildViewById(view, id) as TextView?
                                                                    if (tvDurationTime != null) {
                                                                        id = R.id.tvSeekBarNum
                                                                        val tvSeekBarNum = ViewFinder.findChildViewById(view, id) as TextView?
                                                                        if (tvSeekBarNum != null) {
                                                                            id = R.id.tvSpeedSelectedTip
                                                                            val tvSpeedSelectedTip = ViewFinder.findChildViewById(view, id) as TextView?
                                                                            if (tvSpeedSelectedTip != null) {
                                                                                id = R.id.tvStopProgramme
                                                                                val tvStopProgramme = ViewFinder.findChildViewById(view, id) as TextView?
                                                                                if (tvStopProgramme != null) {
                                                                                    id = R.id.tvSwipeDurationTime
                                                                                    val tvSwipeDurationTime = ViewFinder.findChildViewById(view, id) as TextView?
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
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The dialog is shown on every launch while "isSpeedingTipShow" is true or missing. The
     * toolbar listeners use index 3, and the setting rows use indexes 0 to 2 of the two listener
     * types.
     */
    override fun onReady() {
        if (PreferenceHelper.getInstance().prefs.getBoolean("isSpeedingTipShow",true)) {
            SpeedingTipsDialog(this@MultiTargetSettingsActivity).show()
        }
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.tvTitle as TextView).text = getString(R.string.text_settings_target_multi)
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.tvTitle as TextView).textSize = 18f
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.ivRight as ImageView).visibility = View.VISIBLE

        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.ivRight as ImageView).setOnClickListener(SettingsTipsClickListener(this, 3))
        ((binding as ActivityMultiTargetSettingsBinding).inToolbar.ivBack as ImageView).setOnClickListener(SettingsClickListener(this, 3))

        // Runs before the speed type is restored, so the rows first show the stored Multi values.
        // applySpeedType may then overwrite them.
        refreshSettingsText()

        // The speed types are laid out three per row.
        val layoutManager = QuickGridLayoutManager(this, 3)
        (binding as ActivityMultiTargetSettingsBinding).rvSpeed.layoutManager = layoutManager
        speedAdapter = ClickSpeedTypeAdapter()
        (binding as ActivityMultiTargetSettingsBinding).rvSpeed.adapter = speedAdapter
        speedAdapter?.submitList(speedAdapter?.clickSpeedTypes)
        // The saved speed type defaults to "DEFAULT" when nothing is stored. The block hands the
        // type to applySpeedType, which updates the config, the enabled rows and the tip text.
        speedAdapter?.selectSpeedType(PreferenceHelper.getInstance().prefs.getString("curMultiSelectedSpeedType", "DEFAULT")) {
            applySpeedType(it)
        }

        (binding as ActivityMultiTargetSettingsBinding).lineDelay.setOnClickListener(SettingsClickListener(this, 0))
        (binding as ActivityMultiTargetSettingsBinding).lineDurationTime.setOnClickListener(SettingsTipsClickListener(this, 0))
        (binding as ActivityMultiTargetSettingsBinding).lineSwipeDurationTime.setOnClickListener(SettingsClickListener(this, 1))
        (binding as ActivityMultiTargetSettingsBinding).lineCyclesNumber.setOnClickListener(SettingsTipsClickListener(this, 1))
        (binding as ActivityMultiTargetSettingsBinding).lineStopAfter.setOnClickListener(SettingsClickListener(this, 2))
        (binding as ActivityMultiTargetSettingsBinding).ivCloseTips.setOnClickListener(SettingsTipsClickListener(this, 2))
        speedAdapter?.setOnItemClickListener(SpeedItemClickListener(this, 3))

    }

    /**
     * Redraws every settings row from ActionConfig2.Multi. The seek bar listener is attached
     * before progress is assigned. Setting progress to a different value then goes through
     * onProgressChanged, which resizes the preview and writes the same radius back to the config.
     */
    fun refreshSettingsText() {
        // The tips row is only ever hidden here, never made visible again. It stays shown while
        // "isDefaultSetTipsShow" is true or missing.
        if (!PreferenceHelper.getInstance().prefs.getBoolean("isDefaultSetTipsShow",true)) {
            (binding as ActivityMultiTargetSettingsBinding).lineTips.visibility = View.GONE
        }

        (binding as ActivityMultiTargetSettingsBinding).tvDelayTime.text = RunLoopUtils.formatDuration(ActionConfig2.Multi.getActionInterval(), this)
        val sTemp = RunLoopUtils.formatDuration(ActionConfig2.Multi.getActionTouchDuration(), this)
        (binding as ActivityMultiTargetSettingsBinding).tvDurationTime.text = sTemp
        (binding as ActivityMultiTargetSettingsBinding).tvSwipeDurationTime.text = RunLoopUtils.formatDuration(ActionConfig2.Multi.getActionSwipeDuration(), this)

        (binding as ActivityMultiTargetSettingsBinding).tvCyclesNumber.text = "${ActionConfig2.Multi.getActionRepeatCount()}${getString(R.string.text_number_of_times)}"

        (binding as ActivityMultiTargetSettingsBinding).tvStopProgramme.text = RunLoopUtils.getLoopSummary(ActionConfig2.Multi, this)

        (binding as ActivityMultiTargetSettingsBinding).seekbar.setOnSeekBarChangeListener(this)
        (binding as ActivityMultiTargetSettingsBinding).seekbar.progress = ActionConfig2.Multi.getActionRandomRadius()

        (binding as ActivityMultiTargetSettingsBinding).tvSeekBarNum.text = "${ActionConfig2.Multi.getActionRandomRadius()}px"
    }

    /**
     * Applies a speed preset to ActionConfig2.Multi and refreshes the screen. "DEFAULT" and "MAX"
     * use the built-in presets and lock the delay and touch-duration rows. Any other value,
     * including null, is treated as a custom setting.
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
            // Custom values come from preferences. The defaults are a 10 ms delay, a 10 ms random
            // delay, a 50 ms touch and a 0 ms random touch.
            setButtonsEnabled(true)
            // Delay and random delay keep the time unit stored with them. The unit defaults to
            // "MILLISECONDS".
            ActionConfig2.Multi.setActionInterval(DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeDelay", 10), RunLoopUtils.parseTimeUnit(PreferenceHelper.getInstance().prefs.getString("curMultiCustomizeDelayUnit", "MILLISECONDS"))))
            ActionConfig2.Multi.setActionRandomInterval(DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeRandomDelay", 10),
                RunLoopUtils.parseTimeUnit(PreferenceHelper.getInstance().prefs.getString("curMultiCustomizeRandomDelayUnit", "MILLISECONDS")))
            )
            // Touch durations are always stored and applied in milliseconds.
            ActionConfig2.Multi.setActionTouchDuration(DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeDuration", 50), TimeUnit.MILLISECONDS))
            ActionConfig2.Multi.setActionRandomTouchDuration(DurationInfo(PreferenceHelper.getInstance().prefs.getLong("curMultiCustomizeRandomDuration", 0), TimeUnit.MILLISECONDS))

            refreshSettingsText()
        }
        (binding as ActivityMultiTargetSettingsBinding).tvSpeedSelectedTip.text = speedAdapter?.getSpeedTip(this, speedType).toString()
        (binding as ActivityMultiTargetSettingsBinding).tvSpeedSelectedTip.setTextColor(speedAdapter?.getSpeedColor(this, speedType) ?: resources.getColor(R.color.font2))
    }

    /**
     * Only the delay and touch-duration rows are toggled, and the swipe, cycles and stop-after
     * rows stay usable. Disabled rows are drawn at half opacity.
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
     * fromUser is ignored, so programmatic progress changes also resize the preview and store the
     * radius.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        (binding as ActivityMultiTargetSettingsBinding).tvSeekBarNum.text = "$progress\tpx"
        // The radius is scaled down by 2.5 to a size in dp. For example, progress 25 gives size
        // 10.0. At density 2.0, 10 × 2 + 0.5 = 20.5, which is truncated to 20 px.
        val size = (progress / 2.5).toFloat()
        // Without display metrics the size itself is used as the scale factor
        val width = (size * (resources?.displayMetrics?.density ?: size) + 0.5f).toInt()
        // Adding 0.5 before the integer conversion rounds to the nearest pixel rather than down.
        val height = (size * (resources?.displayMetrics?.density ?: size) + 0.5f).toInt()
        // The preview image is kept square, with width and height both equal to the computed size.
        val layoutParams = (binding as ActivityMultiTargetSettingsBinding).ivRadiusPx.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        (binding as ActivityMultiTargetSettingsBinding).ivRadiusPx.layoutParams = layoutParams
        // The unscaled progress value is stored as the radius.
        ActionConfig2.Multi.setActionRandomRadius(progress)
    }

    /**
     * Nothing is needed at drag start or end, because every change is applied immediately in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
