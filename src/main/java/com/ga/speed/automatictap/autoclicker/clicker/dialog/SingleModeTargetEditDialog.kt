package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import databinding.DialogFloatSingleModeTargetEditBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.ActionConfig
import util.RunLoopUtils
import action.ActionType
import style.StyleResolver
import skin.SkinConfig

class SingleModeTargetEditDialog(
    mContext: CoreService,
    private val config: ActionConfig,
    actionCommand: ActionType
    ) : BaseViewBindDialog<DialogFloatSingleModeTargetEditBinding>(
    mContext = mContext,
    binding = DialogFloatSingleModeTargetEditBinding::inflate
) {
    private val serviceContext: Context = mContext

    /**
     * Releasing the skin animation here stops it on every close that goes through dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        binding.ivTarget.releaseSkinAnimation()
    }

    override fun initViews() {
        // The root is forced visible each time the views are set up.
        binding.lineRoot.visibility = View.VISIBLE
        binding.tvDelayTime.text =
            RunLoopUtils.formatDuration(config.interval, serviceContext)
        binding.tvDurationTime.text =
            RunLoopUtils.formatDuration(config.touchHoldDuration, serviceContext)
        binding.tvRepeatRadius.text = "${config.randomRadius} px"
        // A stored index that is a key of skinStyles shows a skin image. Any other positive index
        // uses its style drawable, and 0 (the default) or a negative index shows the inactive
        // target.
        if ((SkinConfig.skinStyles as Map<*, *>).containsKey(PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0))) {
                binding.ivTarget.setSkinImage(
                    PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0)
                )
        } else {
            binding.ivTarget.setImageResource(
                PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0).let { index ->
                    if (index > 0) {
                        StyleResolver.getStyleDrawable(context, index)
                    } else {
                        R.drawable.float_single_target_inactive
                    }
                }
            )
        }
    }

    override fun initListeners() {
        binding.lineDelay.setOnClickListener {
        }
        binding.lineDurationTime.setOnClickListener {
        }
        binding.lineRandomRadius.setOnClickListener {
        }
        binding.tvClose.setOnClickListener {
        }
    }
}
