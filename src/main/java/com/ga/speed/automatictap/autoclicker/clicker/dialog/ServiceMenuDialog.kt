package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import app.binding2.DialogFloatCloseConfirmBinding
import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog

/**
 * Asks before the floating window closes. Each choice dismisses first and then reports
 * (DialogResultClickListener): tvSave reports SAVE, tvOK reports OK; Cancel only dismisses and
 * reports no action.
 */
class ServiceMenuDialog(
    mContext: Context,
    @JvmField val onActionSelected: (fb: DialogAction) -> Unit
) : BaseViewBindDialog<DialogFloatCloseConfirmBinding>(
    mContext,
    FloatCloseConfirmBindingInflater
) {
    override fun initViews() {
    }

    override fun initListeners() {
        binding.tvSave.setOnClickListener(DialogResultClickListener(this, 0))
        binding.tvCancel.setOnClickListener(carbon.widget.ActionClickListener(this, 16))
        binding.tvOK.setOnClickListener(DialogResultClickListener(this, 1))
    }
}
