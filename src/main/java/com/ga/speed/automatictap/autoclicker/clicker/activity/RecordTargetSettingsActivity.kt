/*
 * Drives the settings screen for recorded-action playback: a grid of speed types, rows for delay,
 * touch duration, swipe duration, cycles and stop rule, and a seekbar for the random touch radius.
 * The values live in ActionConfig2.Recording, and preferences hold the chosen speed type and the
 * custom values. applySpeedType moves data from a preset or from the stored custom values into
 * that config. updateRecordingUi then copies the config back into the rows. The seekbar writes its
 * radius straight into the config, while row taps go to two listener classes keyed by an index.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.adapter.ClickSpeedTypeAdapter
import app.binding2.ActivityMultiTargetSettingsBinding
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2
import util.RunLoopUtils
import java.util.concurrent.TimeUnit

/**
 * The activity is its own seekbar listener, and updateRecordingUi registers it on every call.
 */
class RecordTargetSettingsActivity : BaseViewBindActivity<ActivityMultiTargetSettingsBinding>(),
    SeekBar.OnSeekBarChangeListener {
    /**
     * Stays null until onReady runs, so the safe calls in resetSettings do nothing to the grid
     * before then.
     */
    var speedAdapter: ClickSpeedTypeAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * The rows are filled from the current config before the grid is built, and selecting the
     * stored type refreshes them again after applySpeedType has run.
     */
    override fun onReady() {
        //加载提示
        if (PreferenceHelper.instance.prefs.getBoolean("isSpeedingTipShow", true)) {
            // Shown whenever the stored flag is true, with true as the default when nothing is
            // stored.
            SpeedingTipsDialog(this).show()
        }
        //标题
        (binding.inToolbar.titleView as TextView).text = getString(R.string.text_settings_target_record)
        (binding.inToolbar.titleView as TextView).textSize = 18f
        //返回
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(RecordTargetSettingsOptionListener(this, 0))
        // The reset icon asks first, then puts the recording settings back to their defaults.
        (binding.inToolbar.leftIcon as ImageView).visibility = View.VISIBLE
        (binding.inToolbar.leftIcon as ImageView).setOnClickListener(RecordTargetSettingsClickListener(this, 0))
        //加载默认按钮存储状态
        updateRecordingUi()
        //速度
        // The speed types are laid out in three columns.
        val gridManager = QuickGridLayoutManager(this, 3)
        // Both the list and its items come from the adapter itself.
        binding.rvSpeed.layoutManager = gridManager
        speedAdapter = ClickSpeedTypeAdapter()
        binding.rvSpeed.adapter = speedAdapter
        speedAdapter?.submitList(speedAdapter?.getClickSpeedTypes())
        // The saved speed type, or "DEFAULT" if none is saved, is restored with applySpeedType as
        // the callback. Applying a type rewrites ActionConfig2.Recording and refreshes the rows.
        speedAdapter?.selectSpeedType(
            PreferenceHelper.instance.prefs.getString(
                "curRecordSelectedSpeedType",
                "DEFAULT"
            ),
            action = {
                applySpeedType(it)
            }
        )

        //周期
        binding.lineDelay.setOnClickListener(RecordTargetSettingsClickListener(this, 1))
        //停留
        binding.lineDurationTime.setOnClickListener(RecordTargetSettingsOptionListener(this, 1))
        // Each listener gets this activity and an index, and both classes reuse index 0 to 3, so a
        // click is identified by the class together with the index.
        binding.lineSwipeDurationTime.setOnClickListener(RecordTargetSettingsClickListener(this, 2))

        binding.lineCyclesNumber.setOnClickListener(RecordTargetSettingsOptionListener(this, 2))

        // The stop-after dialog's callback refreshes the rows, so the stop summary reflects the new
        // loop settings.
        binding.lineStopAfter.setOnClickListener(RecordTargetSettingsClickListener(this, 3))
        // This hides the tips and stores that they were dismissed.
        binding.ivCloseTips.setOnClickListener(RecordTargetSettingsOptionListener(this, 3))


        // 设置监听器
        speedAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The choice is saved, as on the other modes' settings screens.
            PreferenceHelper.instance.putString("curRecordSelectedSpeedType", item.clickSpeedTypeName)
            // The choice is saved before it is applied, so the next onReady restores this type.
            speedAdapter?.selectSpeedType(item.clickSpeedTypeName, action = {
                applySpeedType(it)
            })
        }
    }

    /**
     * Any type other than "DEFAULT" or "MAX" counts as custom and reads four stored values; the
     * swipe duration is left alone in every branch. With nothing stored, custom gives a 10 ms
     * interval, a 10 ms random interval, a 50 ms touch and a 0 ms random touch.
     */
    fun applySpeedType(type: String) {
        when (type) {
            "DEFAULT" -> {
                // Presets lock the delay and duration rows so they cannot be edited while a preset
                // is active.
                setButtonsEnabled(false)
                ActionConfig2.Recording.appleDefaultSpeed()
                updateRecordingUi()
            }

            "MAX" -> {
                setButtonsEnabled(false)
                ActionConfig2.Recording.appleFastSpeed()
                updateRecordingUi()
            }
            //当选中自定义的时候，读取保存的数据
            else -> {
                setButtonsEnabled(true)
                // Only the two delay values carry a stored unit, with MILLISECONDS as the default;
                // the touch durations are always read as milliseconds.
                ActionConfig2.Recording.actionInterval =
                    DurationInfo(
                        PreferenceHelper.instance.prefs.getLong(
                            "curRecordCustomizeDelay",
                            10
                        ),
                        RunLoopUtils.parseTimeUnit(
                            PreferenceHelper.instance.prefs.getString(
                                "curRecordCustomizeDelayUnit",
                                TimeUnit.MILLISECONDS.name
                            )
                        )
                    )
                ActionConfig2.Recording.actionRandomInterval =
                    DurationInfo(
                        PreferenceHelper.instance.prefs.getLong(
                            "curRecordCustomizeRandomDelay",
                            10
                        ),
                        RunLoopUtils.parseTimeUnit(
                            PreferenceHelper.instance.prefs.getString(
                                "curRecordCustomizeRandomDelayUnit",
                                TimeUnit.MILLISECONDS.name
                            )
                        )
                    )

                ActionConfig2.Recording.actionTouchDuration =
                    DurationInfo(
                        PreferenceHelper.instance.prefs.getLong(
                            "curRecordCustomizeDuration",
                            50
                        ),
                        TimeUnit.MILLISECONDS
                    )

                ActionConfig2.Recording.actionRandomTouchDuration =
                    DurationInfo(
                        PreferenceHelper.instance.prefs.getLong(
                            "curRecordCustomizeRandomDuration",
                            0
                        ),
                        TimeUnit.MILLISECONDS
                    )

                updateRecordingUi()
            }
        }

        // Runs for every branch, so the tip text and colour always match the type just applied.
        binding.tvSpeedSelectedTip.text =
            ClickSpeedTypeAdapter.getSpeedTip(this@RecordTargetSettingsActivity, type)
        binding.tvSpeedSelectedTip.setTextColor(
            ClickSpeedTypeAdapter.getSpeedColor(
                this@RecordTargetSettingsActivity,
                type
            )
        )

    }

    /**
     * Only the delay and touch-duration rows are toggled, by dimming them to half alpha and
     * disabling clicks; the other rows stay usable.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.lineDelay.alpha = 1F
            binding.lineDelay.isEnabled = true
            binding.lineDurationTime.alpha = 1F
            binding.lineDurationTime.isEnabled = true
        } else {
            binding.lineDelay.alpha = 0.5F
            binding.lineDelay.isEnabled = false
            binding.lineDurationTime.alpha = 0.5F
            binding.lineDurationTime.isEnabled = false
        }
    }


    /**
     * This can hide the tips row but never shows it again, so a shown row depends only on its
     * state in the layout.
     */
    fun updateRecordingUi() {
        //如果不显示区提示
        if (!PreferenceHelper.instance.prefs.getBoolean("isRecordDefaultSetTipsShow", true)) {
            binding.lineTips.visibility = View.GONE
        }
        //加载默认按钮存储状态
        binding.tvDelayTime.text =
            RunLoopUtils.formatDuration(ActionConfig2.Recording.actionInterval, this)
        binding.tvDurationTime.text =
            RunLoopUtils.formatDuration(ActionConfig2.Recording.actionTouchDuration, this)
        binding.tvSwipeDurationTime.text =
            RunLoopUtils.formatDuration(ActionConfig2.Recording.actionSwipeDuration, this)
        binding.tvCyclesNumber.text =
            ActionConfig2.Recording.actionRepeatCount.toString() + getString(R.string.text_number_of_times)
        binding.tvStopProgramme.text =
            RunLoopUtils.getLoopSummary(ActionConfig2.Recording, this)
        // The listener is set before the progress, so a programmatic progress change still reaches
        // onProgressChanged and resizes the radius preview.
        binding.seekbar.setOnSeekBarChangeListener(this)
        binding.seekbar.progress = ActionConfig2.Recording.actionRandomRadius
        // Matches the label format that onProgressChanged writes.
        binding.tvSeekBarNum.text = "${ActionConfig2.Recording.actionRandomRadius}px"
    }

    /**
     * Runs for user drags and for programmatic changes alike, since fromUser is ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.tvSeekBarNum.text = "${progress}px"
        // 半径按 2.5 缩小后再按屏幕密度换算成像素
        val basicRadius: Float = (progress / 2.5).toFloat()

        // Adding 0.5 before toInt rounds a positive value to the nearest pixel.
        val pxWidth = (basicRadius * (resources?.displayMetrics?.density ?: basicRadius) + 0.5f).toInt()
        val pxHeight = (basicRadius * (resources?.displayMetrics?.density ?: basicRadius) + 0.5f).toInt()

        // Width and height are equal, so the preview stays square, and the params are assigned
        // back so the view lays itself out again.
        val params = binding.ivRadiusPx.layoutParams
        params.width = pxWidth
        params.height = pxHeight
        binding.ivRadiusPx.layoutParams = params
        // Every change is stored at once, so there is no separate save step for the radius.
        ActionConfig2.Recording.actionRandomRadius = progress
    }

    /**
     * Left empty because the interface requires it and only progress changes matter here.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * The binding is inflated with the record layout resource passed in explicitly.
     */
    override fun inflateBinding(): ActivityMultiTargetSettingsBinding {
        return ActivityMultiTargetSettingsBinding.inflate(layoutInflater, R.layout.activity_record_target_settings)
    }

    /**
     * Puts the recording settings back to their defaults: the built-in values in
     * ActionConfig2.Recording and in the stored custom values, and the "DEFAULT" speed type.
     */
    fun resetSettings() {
        // Saved first, so that a later onReady restores the default type.
        PreferenceHelper.instance.putString("curRecordSelectedSpeedType", "DEFAULT")
        // reset returns the config, and its values are then stored as the custom values for a
        // later custom selection.
        val config = ActionConfig2.Recording.reset()
        PreferenceHelper.instance.putLong("curRecordCustomizeDelay", config.actionInterval.durationMs)
        PreferenceHelper.instance.putString("curRecordCustomizeDelayUnit", config.actionInterval.timeUnit.name)
        PreferenceHelper.instance.putLong("curRecordCustomizeRandomDelay", config.actionRandomInterval.durationMs)
        PreferenceHelper.instance.putString("curRecordCustomizeRandomDelayUnit", config.actionRandomInterval.timeUnit.name)
        PreferenceHelper.instance.putLong("curRecordCustomizeDuration", config.actionTouchDuration.durationMs)
        PreferenceHelper.instance.putLong("curRecordCustomizeRandomDuration", config.actionRandomTouchDuration.durationMs)
        // The rows are refreshed from the reset config before the grid selection is changed.
        updateRecordingUi()
        // applySpeedType is passed as the callback, so the default preset is applied and its rows
        // locked as on any other selection.
        speedAdapter?.selectSpeedType("DEFAULT") { applySpeedType(it) }
        // The event is sent with no parameters.
        AnalyticsManager.logEvent("click_reset_record_set", null)
    }
}
