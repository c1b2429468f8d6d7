package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogFloatTargetDelayEditBinding
import com.lorrofen.okauto.model.DurationInfo
import util.RunLoopUtils

/**
 * The two durations are edited separately. isSync switches both icons to their sync variants.
 */
class DelayEditDialog(
    val mContext: Context,
    var mDelayTime: DurationInfo,
    var mRandomDelayTime: DurationInfo,
    val titleResId: Int = R.string.text_delay,
    val delayDescResId: Int = R.string.text_delay_desc,
    val randomTitleResId: Int = R.string.text_delay,
    val randomDescResId: Int = R.string.text_delay_desc2,
    val isSync: Boolean = false,
    val onSave: (DurationInfo, DurationInfo) -> Unit
) : BaseViewBindDialog<DialogFloatTargetDelayEditBinding>(mContext, DialogFloatTargetDelayEditBinding::inflate) {
    /**
     * Called again by DurationResultCallback after each change, so it must only redraw views from
     * the current fields.
     */
    override fun initViews() {
        binding.title.setText(titleResId)
        binding.desc.setText(delayDescResId)
        binding.root.visibility = View.VISIBLE
        val sync = isSync
        binding.ivDelayInterval.setImageResource(if (sync) R.drawable.icon_delays_time_sync else R.drawable.icon_delays_time)
        binding.ivRandomizeRangeDelay.setImageResource(if (sync) R.drawable.icon_repeats_range_sync else R.drawable.icon_repeats_range)
        val ctx = mContext
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(mDelayTime, ctx)
        binding.tvRandomDelayTime.text = RunLoopUtils.formatDuration(mRandomDelayTime, ctx)
    }

    override fun initListeners() {
        // The integer passed to each shared listener selects its action. Changing the number
        // changes what that row does.
        binding.lineDelay.setOnClickListener(StepDialogClickListener(this, 0))
        binding.lineRepeatsDelay.setOnClickListener(ActionClickListener(this, 22))
        binding.tvClose.setOnClickListener(StepDialogClickListener(this, 1))
        val onDismissListener = DelayDismissListener(this, 0)
        setOnDismissListener(onDismissListener)
    }
}
