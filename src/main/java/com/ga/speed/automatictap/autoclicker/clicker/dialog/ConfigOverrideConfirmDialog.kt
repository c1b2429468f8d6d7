package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import databinding.DialogFloatConfigOverrideconfirmBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog

class ConfigOverrideConfirmDialog(
    mContext: Context,
    private val ovConfigName: String,
    private val listener: CornerActionListener
) : BaseViewBindDialog<DialogFloatConfigOverrideconfirmBinding>(
    mContext = mContext,
    binding = DialogFloatConfigOverrideconfirmBinding::inflate
) {
    override fun initViews() {
        binding.tvConfigName.text = ovConfigName
        // The config name fills the placeholder in the description string.
        binding.tvOverwriteDesc.text = context.getString(R.string.text_config_overwrite_desc, ovConfigName)
    }

    override fun initListeners() {
        // Neither button closes this dialog; the listener must dismiss it. Every dismissal,
        // including one after onConfirm, reports onCancel.
        setOnDismissListener {
            listener.onCancel(this@ConfigOverrideConfirmDialog)
        }
        binding.tvCancel.setOnClickListener {
            listener.onCancel(this@ConfigOverrideConfirmDialog)
        }
        binding.tvConfirm.setOnClickListener {
            listener.onConfirm(this@ConfigOverrideConfirmDialog)
        }
    }
}
