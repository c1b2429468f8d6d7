/*
 * Shows the configuration name ovConfigName twice, once as the title and once inside a formatted
 * description, then wires a dismiss listener and two buttons so the outcome reaches listener as a
 * CancelType. Nothing is drawn from state beyond the name and the callback passed in.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import databinding.DialogFloatConfigOverrideconfirmBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.CancelType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog

class ConfigOverrideConfirmDialog(
    mContext: Context,
    private val ovConfigName: String,
    @JvmField val listener: (CancelType) -> Unit
) : BaseViewBindDialog<DialogFloatConfigOverrideconfirmBinding>(
    mContext,
    DialogFloatConfigOverrideconfirmBinding::inflate
) {
    override fun initViews() {
        binding.tvConfigName.text = ovConfigName
        // The name is the format argument of text_config_overwrite_desc, so that string resource
        // needs one matching placeholder.
        binding.tvOverwriteDesc.text = context.getString(R.string.text_config_overwrite_desc, ovConfigName)
    }

    override fun initListeners() {
        // Confirm dismisses and reports CONFIRM_TYPE; every dismissal, including the one after a
        // confirm, then reports CANCEL_TYPE (CancelDismissListener type 2).
        setOnDismissListener(CancelDismissListener(this, 2))
        binding.tvCancel.setOnClickListener(ActionClickListener(this, 16))
        binding.tvConfirm.setOnClickListener(carbon.widget.ActionClickListener(this, 17))
    }
}
