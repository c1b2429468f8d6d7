package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.adapter.ClickSpeedTypeAdapter
import app.binding2.ActivityMultiTargetSettingsBinding
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2
import util.RunLoopUtils
import java.util.concurrent.TimeUnit

/**
 * Settings of the sync mode, read from and written to ActionConfig2.Sync. The delay row edits the
 * delay between the sync steps; the custom delay is kept in preferences ("curSyncCustomizeDelay").
 */
class SyncTargetSettingsActivity : BaseViewBindActivity<ActivityMultiTargetSettingsBinding>(),
    SeekBar.OnSeekBarChangeListener {

    @JvmField
    var speedAdapter: ClickSpeedTypeAdapter? = null

    override fun inflateBinding(): ActivityMultiTargetSettingsBinding =
        ActivityMultiTargetSettingsBinding.inflate(layoutInflater, R.layout.activity_sync_target_settings)

    override fun onReady() {
        if (PreferenceHelper.getInstance().prefs.getBoolean("isSpeedingTipShow", true)) {
            SpeedingTipsDialog(this).show()
        }
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_settings_target_sync)
        (binding.inToolbar.titleView as TextView).textSize = 18f
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(SyncTargetSettingsTipsClickListener(this, 0))
        (binding.inToolbar.leftIcon as ImageView).visibility = View.VISIBLE
        (binding.inToolbar.leftIcon as ImageView).setOnClickListener(SyncTargetSettingsClickListener(this, 0))
        // Sync targets are all tapped once per step, so there is no per-target repeat count.
        binding.lineCyclesNumber.visibility = View.GONE

        refreshSettings()

        binding.rvSpeed.layoutManager = QuickGridLayoutManager(this, 3)
        speedAdapter = ClickSpeedTypeAdapter()
        binding.rvSpeed.adapter = speedAdapter
        speedAdapter?.submitList(speedAdapter?.getClickSpeedTypes())
        speedAdapter?.selectSpeedType(
            PreferenceHelper.getInstance().prefs.getString("curSyncSelectedSpeedType", "DEFAULT") ?: "DEFAULT",
            SyncTargetTextCallback(this, 0)
        )
        speedAdapter?.setOnItemClickListener(ListItemClickHandler(this, 4))

        binding.lineDelay.setOnClickListener(SyncTargetSettingsTipsClickListener(this, 1))
        binding.lineDurationTime.setOnClickListener(SyncTargetSettingsClickListener(this, 1))
        binding.lineSwipeDurationTime.setOnClickListener(SyncTargetSettingsTipsClickListener(this, 2))
        binding.lineStopAfter.setOnClickListener(SyncTargetSettingsClickListener(this, 2))
        binding.ivCloseTips.setOnClickListener(SyncTargetSettingsTipsClickListener(this, 3))
    }

    /**
     * Redraws every row from ActionConfig2.Sync.
     */
    fun refreshSettings() {
        if (!PreferenceHelper.getInstance().prefs.getBoolean("isSyncDefaultSetTipsShow", true)) {
            binding.lineTips.visibility = View.GONE
        }
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(ActionConfig2.Sync.stepInterval, this)
        refreshDurationTexts()
        binding.tvStopProgramme.text = RunLoopUtils.getLoopSummary(ActionConfig2.Sync, this)
        binding.seekbar.setOnSeekBarChangeListener(this)
        binding.seekbar.progress = ActionConfig2.Sync.actionRandomRadius
        binding.tvSeekBarNum.text = "${ActionConfig2.Sync.actionRandomRadius}px"
    }

    /**
     * Redraws the touch and swipe duration rows.
     */
    fun refreshDurationTexts() {
        binding.tvDurationTime.text = RunLoopUtils.formatDuration(ActionConfig2.Sync.actionTouchDuration, this)
        binding.tvSwipeDurationTime.text = RunLoopUtils.formatDuration(ActionConfig2.Sync.actionSwipeDuration, this)
    }

    /**
     * "DEFAULT" and "MAX" apply the built-in speeds, their delay as the step delay that the delay
     * row shows, and lock the delay and touch rows; any other type applies the saved custom step
     * delay.
     */
    fun applySpeedType(speedType: String) {
        when (speedType) {
            "DEFAULT" -> {
                setRowsEnabled(false)
                ActionConfig2.Sync.appleDefaultSpeed()
                ActionConfig2.Sync.stepInterval = ActionConfig2.Sync.actionInterval
            }
            "MAX" -> {
                setRowsEnabled(false)
                ActionConfig2.Sync.appleFastSpeed()
                ActionConfig2.Sync.stepInterval = ActionConfig2.Sync.actionInterval
            }
            else -> {
                setRowsEnabled(true)
                val prefs = PreferenceHelper.getInstance().prefs
                ActionConfig2.Sync.stepInterval = DurationInfo(
                    prefs.getLong("curSyncCustomizeDelay", 10),
                    RunLoopUtils.parseTimeUnit(prefs.getString("curSyncCustomizeDelayUnit", TimeUnit.MILLISECONDS.name) ?: TimeUnit.MILLISECONDS.name)
                )
            }
        }
        refreshSettings()
        binding.tvSpeedSelectedTip.text = ClickSpeedTypeAdapter.getSpeedTip(this, speedType)
        binding.tvSpeedSelectedTip.setTextColor(ClickSpeedTypeAdapter.getSpeedColor(this, speedType))
    }

    /**
     * Puts the sync settings back to their defaults: ActionConfig2.Sync, the stored custom delay
     * and the "DEFAULT" speed type.
     */
    fun resetSettings() {
        PreferenceHelper.getInstance().putString("curSyncSelectedSpeedType", "DEFAULT")
        val config = ActionConfig2.Sync.reset()
        PreferenceHelper.getInstance().putLong("curSyncCustomizeDelay", config.stepInterval.durationMs)
        PreferenceHelper.getInstance().putString("curSyncCustomizeDelayUnit", config.stepInterval.timeUnit.name)
        refreshSettings()
        speedAdapter?.selectSpeedType("DEFAULT", SyncTargetTextCallback(this, 1))
        AnalyticsManager.logEvent("click_reset_sync_set", null)
    }

    private fun setRowsEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.5f
        binding.lineDelay.alpha = alpha
        binding.lineDelay.isEnabled = enabled
        binding.lineDurationTime.alpha = alpha
        binding.lineDurationTime.isEnabled = enabled
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.tvSeekBarNum.text = "${progress}px"
        // The radius preview is progress / 2.5 dp, rounded to whole pixels.
        val size = (progress / 2.5).toFloat()
        val px = (size * resources.displayMetrics.density + 0.5f).toInt()
        val params = binding.ivRadiusPx.layoutParams
        params.width = px
        params.height = px
        binding.ivRadiusPx.layoutParams = params
        ActionConfig2.Sync.actionRandomRadius = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
