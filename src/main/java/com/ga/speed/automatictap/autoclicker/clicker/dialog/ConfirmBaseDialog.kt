package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import databinding.DialogFloatConfirmBaseBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.CancelType
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog

/**
 * Asks before the target being edited is deleted.
 */
class ConfirmBaseDialog(
    mContext: Context,
    @JvmField val onSelected: (CancelType) -> Unit
) : BaseViewBindDialog<DialogFloatConfirmBaseBinding>(
    mContext,
    DialogFloatConfirmBaseBinding::inflate
) {
    override fun initViews() {
    }

    override fun initListeners() {
        // This fires on every dismissal (ActionDismissListener type 0 reports CANCEL_TYPE). The
        // confirm button therefore reports CONFIRM_TYPE and then CANCEL_TYPE when the dismissal
        // runs.
        setOnDismissListener(ActionDismissListener(this, 0))
        binding.control.firstView.setOnClickListener(carbon.widget.ActionClickListener(this, 18))
        binding.control.secondView.setOnClickListener(ActionClickListener(this, 17))
    }
}
