package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.widget.TextView
import databinding.DialogFloatConfirmBaseBinding
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.ConfirmResult

class ConfirmBaseDialog(
    mContext: Context,
    private val onSelected: (ConfirmResult) -> Unit
) : BaseViewBindDialog<DialogFloatConfirmBaseBinding>(
    mContext = mContext,
    binding = DialogFloatConfirmBaseBinding::inflate
) {
    override fun initViews() {
    }

    override fun initListeners() {
        // This fires on every dismissal. A button press therefore reports its own result and then
        // CLOSE when dismiss() runs.
        setOnDismissListener {
            onSelected.invoke(ConfirmResult.CLOSE)
        }
        (binding.control.firstView as TextView).setOnClickListener {
            onSelected.invoke(ConfirmResult.BASE)
            dismiss()
        }
        (binding.control.secondView as TextView).setOnClickListener {
            onSelected.invoke(ConfirmResult.QUIT_APP)
            dismiss()
        }
    }
}
