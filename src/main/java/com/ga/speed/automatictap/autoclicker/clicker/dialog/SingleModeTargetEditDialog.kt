/*
 * Floating editor for one single-mode ActionConfig. initViews shows the config's interval and
 * touch-hold duration, formatted by RunLoopUtils with the service context, its random radius in
 * px, and a target icon picked from a stored style index. initListeners sends row and close clicks
 * to listener classes keyed by id. Dismissing also releases the target image's skin animation.
 */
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
    @JvmField val actionConfig: ActionConfig,
    actionCommand: ActionType
    ) : BaseViewBindDialog<DialogFloatSingleModeTargetEditBinding>(
    mContext,
    DialogFloatSingleModeTargetEditBinding::inflate
) {
    /**
     * The constructor's CoreService is kept as a plain Context for the formatting calls in
     * initViews.
     */
    private val serviceContext: Context = mContext

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss(), so the skin animation is released only once the dialog
        // has been dismissed.
        binding.ivTarget.releaseSkinAnimation()
    }

    override fun initViews() {
        binding.lineRoot.visibility = View.VISIBLE
        binding.tvDelayTime.text =
            RunLoopUtils.formatDuration(actionConfig.interval, serviceContext)
        binding.tvDurationTime.text =
            RunLoopUtils.formatDuration(actionConfig.touchHoldDuration, serviceContext)
        binding.tvRepeatRadius.text = "${actionConfig.randomRadius} px"
        // The icon comes from preference pSingleStepStyleIndex, which defaults to 0. An index that
        // is a key in SkinConfig.skinStyles uses the skin image. Otherwise a positive index is
        // resolved through StyleResolver, and 0 or a negative index uses
        // float_single_target_inactive. For example, index 3 missing from skinStyles shows
        // StyleResolver's drawable for 3.
        if ((SkinConfig.skinStyles as Map<*, *>).containsKey(PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0))) {
                binding.ivTarget.setSkinImage(
                    PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0)
                )
        } else {
            binding.ivTarget.setImageResource(
                PreferenceHelper.getInstance().preferences.getInt("pSingleStepStyleIndex", 0).let { index ->
                    if (index > 0) {
                        // This uses the dialog's own context, unlike the duration text above,
                        // which uses serviceContext.
                        StyleResolver.getStyleDrawable(context, index)
                    } else {
                        R.drawable.float_single_target_inactive
                    }
                }
            )
        }
    }

    override fun initListeners() {
        // The child editors write into actionConfig and redraw this dialog.
        binding.lineDelay.setOnClickListener(ClickActionClickListener(this, 0))
        binding.lineDurationTime.setOnClickListener(TouchDurationClickListener(this, 0))
        binding.lineRandomRadius.setOnClickListener(ClickActionClickListener(this, 1))
        binding.tvClose.setOnClickListener(TouchDurationClickListener(this, 1))
    }
}
