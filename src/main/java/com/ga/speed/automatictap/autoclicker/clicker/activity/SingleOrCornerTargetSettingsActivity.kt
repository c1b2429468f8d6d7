package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.Intent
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
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.DurationInfo
import overlay.ActionConfig2
import util.RunLoopUtils
import java.util.concurrent.TimeUnit

/**
 * Settings of the single target mode, or of the four corners mode when started with "isCorner".
 * The values shown and edited are those of ActionConfig2.Single or ActionConfig2.Corner; the custom
 * speed values are kept in preferences under the mode's name ("curSingle…", "curCorner…").
 */
class SingleOrCornerTargetSettingsActivity : BaseViewBindActivity<ActivityMultiTargetSettingsBinding>(),
    SeekBar.OnSeekBarChangeListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Starts the screen for the single target mode (false) or the four corners mode (true). */
    object Launcher {
        @JvmStatic
        fun start(context: Context, isCorner: Boolean) {
            context.startActivity(
                Intent(context, SingleOrCornerTargetSettingsActivity::class.java).putExtra("isCorner", isCorner)
            )
        }
    }

    @JvmField
    var speedAdapter: ClickSpeedTypeAdapter? = null

    private val cornerMode: Boolean by lazy { SingleOrCornerTargetSettingsProvider(this, 0).invoke() as Boolean }

    fun isCornerMode(): Boolean = cornerMode

    /** The config this screen edits: ActionConfig2.Corner or ActionConfig2.Single. */
    fun getActionConfig(): ActionConfig2 = SingleOrCornerTargetSettingsProvider(this, 2).invoke() as ActionConfig2

    /** The same config, as the touch-duration and stop-after results reach it. */
    fun getTargetConfig(): ActionConfig2 = getActionConfig()

    /** The mode's name inside the preference keys of its speed settings. */
    fun getSpeedType(): String = if (isCornerMode()) "Corner" else "Single"

    /** The mode's name inside the preference keys of its touch durations. */
    fun getTargetTypeName(): String = getSpeedType()

    /** The speed type saved for this mode ("DEFAULT" when none is saved). */
    fun getSelectedSpeedType(): String =
        PreferenceHelper.getInstance().prefs.getString("cur" + getSpeedType() + "SelectedSpeedType", "DEFAULT") ?: "DEFAULT"

    private fun tipsKey(): String = if (isCornerMode()) "isFourDefaultSetTipsShow" else "isSingleDefaultSetTipsShow"

    override fun inflateBinding(): ActivityMultiTargetSettingsBinding =
        ActivityMultiTargetSettingsBinding.inflate(layoutInflater, R.layout.activity_single_target_settings)

    override fun onReady() {
        if (PreferenceHelper.getInstance().prefs.getBoolean("isSpeedingTipShow", true)) {
            SpeedingTipsDialog(this).show()
        }
        (binding.inToolbar.titleView as TextView).text =
            getString(if (isCornerMode()) R.string.act_settings_target_corner else R.string.act_settings_target_single)
        (binding.inToolbar.titleView as TextView).textSize = 18f
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(SingleOrCornerTargetSettingsClickListener(this, 0))
        // The reset icon asks first (SingleOrCornerTargetSettingsProvider 1 resets).
        (binding.inToolbar.leftIcon as ImageView).visibility = View.VISIBLE
        setDebouncedClick(binding.inToolbar.leftIcon, SingleOrCornerTargetSettingsCallback(this, 1))
        // One target, tapped in place: these modes have no swipe and no per-target repeat count.
        binding.lineSwipeDurationTime.visibility = View.GONE
        binding.lineCyclesNumber.visibility = View.GONE

        refreshSettingsViews()

        binding.rvSpeed.layoutManager = QuickGridLayoutManager(this, 3)
        speedAdapter = ClickSpeedTypeAdapter()
        binding.rvSpeed.adapter = speedAdapter
        speedAdapter?.submitList(speedAdapter?.getClickSpeedTypes())
        speedAdapter?.selectSpeedType(getSelectedSpeedType(), SingleOrCornerTargetSettingsCallback(this, 0))
        speedAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            PreferenceHelper.getInstance().putString("cur" + getSpeedType() + "SelectedSpeedType", item.clickSpeedTypeName)
            speedAdapter?.selectSpeedType(item.clickSpeedTypeName, SingleOrCornerStringAction(this, 0))
        }

        binding.lineDelay.setOnClickListener(SingleOrCornerTargetSettingsDialogClickListener(this, 0))
        binding.lineDurationTime.setOnClickListener(SingleOrCornerTargetSettingsClickListener(this, 2))
        binding.lineStopAfter.setOnClickListener(SingleOrCornerTargetSettingsDialogClickListener(this, 1))
        binding.ivCloseTips.setOnClickListener(SingleOrCornerTargetSettingsClickListener(this, 1))
    }

    /**
     * Redraws every row from the mode's config. The seek bar listener is attached before the
     * progress is set, so a changed progress also resizes the preview.
     */
    fun refreshSettingsViews() {
        if (!PreferenceHelper.getInstance().prefs.getBoolean(tipsKey(), true)) {
            binding.lineTips.visibility = View.GONE
        }
        val config = getActionConfig()
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(config.actionInterval, this)
        binding.tvDurationTime.text = RunLoopUtils.formatDuration(config.actionTouchDuration, this)
        binding.tvStopProgramme.text = RunLoopUtils.getLoopSummary(config, this)
        binding.seekbar.setOnSeekBarChangeListener(this)
        binding.seekbar.progress = config.actionRandomRadius
        binding.tvSeekBarNum.text = "${config.actionRandomRadius}px"
    }

    /**
     * "DEFAULT" and "MAX" apply the built-in speeds and lock the delay and touch rows; any other
     * type applies the custom values saved for this mode.
     */
    fun applySpeedType(speedType: String) {
        val config = getActionConfig()
        when (speedType) {
            "DEFAULT" -> {
                setRowsEnabled(false)
                config.appleDefaultSpeed()
            }
            "MAX" -> {
                setRowsEnabled(false)
                config.appleFastSpeed()
            }
            else -> {
                setRowsEnabled(true)
                val prefs = PreferenceHelper.getInstance().prefs
                val name = getSpeedType()
                config.actionInterval = DurationInfo(
                    prefs.getLong("cur" + name + "CustomizeDelay", 10),
                    RunLoopUtils.parseTimeUnit(prefs.getString("cur" + name + "CustomizeDelayUnit", TimeUnit.MILLISECONDS.name) ?: TimeUnit.MILLISECONDS.name)
                )
                config.actionRandomInterval = DurationInfo(
                    prefs.getLong("cur" + name + "CustomizeRandomDelay", 10),
                    RunLoopUtils.parseTimeUnit(prefs.getString("cur" + name + "CustomizeRandomDelayUnit", TimeUnit.MILLISECONDS.name) ?: TimeUnit.MILLISECONDS.name)
                )
                config.actionTouchDuration = DurationInfo(prefs.getLong("cur" + getTargetTypeName() + "CustomizeDuration", 50), TimeUnit.MILLISECONDS)
                config.actionRandomTouchDuration = DurationInfo(prefs.getLong("cur" + getTargetTypeName() + "CustomizeRandomDuration", 0), TimeUnit.MILLISECONDS)
            }
        }
        refreshSettingsViews()
        binding.tvSpeedSelectedTip.text = ClickSpeedTypeAdapter.getSpeedTip(this, speedType)
        binding.tvSpeedSelectedTip.setTextColor(ClickSpeedTypeAdapter.getSpeedColor(this, speedType))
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
        getActionConfig().actionRandomRadius = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
