package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.accessibilityservice.AccessibilityService
import app.binding2.DialogFloatCloseConfirmBinding
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.ServiceMenuAction

/**
 * Each choice dismisses first and then reports; Cancel only dismisses and reports no action.
 */
class ServiceMenuDialog(
    mContext: AccessibilityService,
    private val onActionSelected: (fb: ServiceMenuAction) -> Unit
) : BaseViewBindDialog<DialogFloatCloseConfirmBinding>(
    mContext = mContext,
    binding = DialogFloatCloseConfirmBinding::inflate
) {
    override fun initViews() {
    }

    override fun initListeners() {
        binding.tvQuit.setOnClickListener {
            dismiss()
            onActionSelected.invoke(ServiceMenuAction.QUIT_APP)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvOpenApp.setOnClickListener {
            dismiss()
            onActionSelected.invoke(ServiceMenuAction.OPEN_APP)
        }
    }
}
