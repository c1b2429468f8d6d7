package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import app.binding2.DialogFloatTargetDurationEditBinding
import com.lorrofen.okauto.model.DurationInfo
import util.RunLoopUtils

class FloatTargetDurationDialog(
    val mContext: Context,
    @JvmField var durationTime: DurationInfo,
    @JvmField var randomDurationTime: DurationInfo,
    @JvmField val isSwipe: Boolean,
    @JvmField val onConfirm: (DurationInfo, DurationInfo) -> Any?
) : BaseViewBindDialog<DialogFloatTargetDurationEditBinding>(
    mContext, DialogFloatTargetDurationEditBinding::inflate
) {

    /**
     * Re-run after each sub-dialog edit, so it only sets labels and must not register listeners.
     */
    override fun initViews() {
        binding.root.visibility = View.VISIBLE

        if (isSwipe) {
            binding.tvDurationTimeDesc.text = mContext.getString(R.string.text_swipe_duration_time_desc)
        } else {
            binding.tvDurationTimeDesc.text = mContext.getString(R.string.text_duration_time_desc)
        }

        binding.tvDurationTime.text = RunLoopUtils.formatDuration(durationTime, mContext)
        setRandomTime()
    }

    /**
     * Redraws the random duration after it was edited (ActionClickListener 23).
     */
    fun setRandomTime() {
        binding.tvRandomDurationTime.text = RunLoopUtils.formatDuration(randomDurationTime, mContext)
    }

    override fun initListeners() {
        // The sub-dialogs hand back the edited value, which replaces the field before the labels
        // are redrawn (DurationChangeListener, ActionClickListener 23).
        binding.lineDuration.setOnClickListener(DurationClickListener(this, 0))
        binding.lineRepeatsDuration.setOnClickListener(ActionClickListener(this, 23))
        binding.tvClose.setOnClickListener(DurationClickListener(this, 1))

        // This is the only path to onConfirm and it fires on every dismissal, including the close
        // button, so edits are always reported (DurationDismissHandler type 0).
        setOnDismissListener(DurationDismissHandler(this, 0))
    }
}
