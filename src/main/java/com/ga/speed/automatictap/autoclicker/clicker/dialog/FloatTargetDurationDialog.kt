package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import app.binding2.DialogFloatTargetDurationEditBinding
import com.lorrofen.okauto.model.DurationInfo
import util.RunLoopUtils

class FloatTargetDurationDialog(
    private val mContext: Context,
    private var mDurationTime: DurationInfo,
    private var mRandomDurationTime: DurationInfo,
    private val isSwipe: Boolean,
    private val onConfirm: (DurationInfo, DurationInfo) -> Unit
) : BaseViewBindDialog<DialogFloatTargetDurationEditBinding>(
    mContext, inflater = DialogFloatTargetDurationEditBinding::inflate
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

        binding.tvDurationTime.text = RunLoopUtils.formatDuration(mDurationTime, mContext)
        binding.tvRandomDurationTime.text = RunLoopUtils.formatDuration(mRandomDurationTime, mContext)
    }

    override fun initListeners() {
        binding.lineDuration.setOnClickListener {
            // The sub-dialog hands back the edited value, which replaces the field before the
            // labels are redrawn.
            FloatTargetDialog(mContext, 0, mDurationTime) {
                mDurationTime = it
                initViews()
            }.show()
        }

        binding.lineRepeatsDuration.setOnClickListener {
            FloatTargetDialog(mContext, 0, mRandomDurationTime) {
                mRandomDurationTime = it
                initViews()
            }.show()
        }

        binding.tvClose.setOnClickListener {
            dismiss()
        }

        // This is the only path to onConfirm and it fires on every dismissal, including the close
        // button, so edits are always reported.
        setOnDismissListener {
            onConfirm.invoke(mDurationTime, mRandomDurationTime)
        }
    }
}
