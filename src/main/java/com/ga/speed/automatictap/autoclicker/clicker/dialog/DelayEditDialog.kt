/*
 * Shows a dialog for two delay values, a base delay and a random delay, each formatted with
 * RunLoopUtils and edited through its own row. Edited values come back through
 * DurationResultCallback, which replaces a field and re-runs initViews to redraw the whole dialog.
 * The close button and dismissal are handled by StepDialogClickListener and
 * DurationDismissListener.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import app.binding2.DelayDialogBinding
import com.lorrofen.okauto.model.DurationInfo
import util.RunLoopUtils

/**
 * The two durations are edited separately. isSync switches both icons to their sync variants.
 * titleRes and descRes head the dialog; randomTitleRes and randomDescRes title the editor of the
 * delay itself.
 */
class DelayEditDialog(
    val mContext: Context,
    @JvmField var delayTime: DurationInfo,
    @JvmField var randomDelayTime: DurationInfo,
    @JvmField val titleRes: Int = R.string.text_delay,
    @JvmField val descRes: Int = R.string.text_delay_desc,
    @JvmField val randomTitleRes: Int = R.string.text_delay,
    @JvmField val randomDescRes: Int = R.string.text_delay_desc2,
    @JvmField val isSync: Boolean = false,
    @JvmField val onConfirm: (DurationInfo, DurationInfo) -> Any?
) : BaseViewBindDialog<DelayDialogBinding>(mContext, DelayDialogBinding::inflate) {
    /**
     * Sets only view state from the current fields, so it can be run again after a value changes
     * to refresh every label and icon.
     */
    override fun initViews() {
        binding.title.setText(titleRes)
        binding.desc.setText(descRes)
        binding.root.visibility = View.VISIBLE
        val sync = isSync
        binding.ivDelayInterval.setImageResource(if (sync) R.drawable.icon_delays_time_sync else R.drawable.icon_delays_time)
        binding.ivRandomizeRangeDelay.setImageResource(if (sync) R.drawable.icon_repeats_range_sync else R.drawable.icon_repeats_range)
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(delayTime, mContext)
        setRandomTime()
    }

    /**
     * Redraws the random delay after it was edited (ActionClickListener 22).
     */
    fun setRandomTime() {
        binding.tvRandomDelayTime.text = RunLoopUtils.formatDuration(randomDelayTime, mContext)
    }

    override fun initListeners() {
        // The delay row and the close button share StepDialogClickListener and are told apart by
        // kinds 0 and 1.
        binding.lineDelay.setOnClickListener(StepDialogClickListener(this, 0))
        binding.lineRepeatsDelay.setOnClickListener(ActionClickListener(this, 22))
        binding.tvClose.setOnClickListener(StepDialogClickListener(this, 1))
        val onDismissListener = DurationDismissListener(this, 0)
        setOnDismissListener(onDismissListener)
    }
}
