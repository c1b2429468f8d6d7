package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import app.binding.NumberTargetBinding
import app.binding2.DialogFloatTargetEditBinding
import action.ActionType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import util.RunLoopUtils

/**
 * Floating editor of one target of a multi-target or recording step (the target's delay, touch or
 * swipe duration, repeat count, random radius, the step's wait, disable-after and enable-after
 * counts, its enable switch, and deletion). The child editors write into stepConfig and
 * actionConfig and redraw this dialog through initViews.
 *
 * isStep is true for a sync step: its delay and repeat count belong to the step (stepConfig), not
 * to the single action. Deleting reports actionIdx to onConfirm (StepSettingsClickListener type 3,
 * then LongValueCallback type 0). Every dismissal reports the enable switch to onClose.
 */
class ConfigEditDialog(
    mContext: Context,
    @JvmField var isEnable: Boolean,
    @JvmField val actionIdx: Int,
    @JvmField val isStep: Boolean,
    @JvmField val stepConfig: StepConfig,
    @JvmField val actionConfig: ActionConfig,
    @JvmField val actionType: ActionType,
    @JvmField val onConfirm: (Int) -> Any?,
    @JvmField val onClose: (Boolean) -> Any?
) : BaseViewBindDialog<DialogFloatTargetEditBinding>(mContext, FloatTargetEditBindingInflater) {

    /**
     * Called again after every child edit, so it only redraws the views from the configs.
     */
    override fun initViews() {
        binding.contentView.visibility = View.VISIBLE
        val number = "${actionIdx + 1}"
        binding.tvTargetTitle.text = context.getString(R.string.dlg_edit_target_number, actionIdx + 1)
        binding.tvTargetDisableTitle.visibility = if (isEnable) View.GONE else View.VISIBLE
        showTarget(number)

        binding.ivDelayInterval.setImageResource(if (isStep) R.drawable.icon_delays_time_sync else R.drawable.icon_delays_time)
        // A sync step keeps one delay and one repeat count for all its actions.
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(
            if (isStep) stepConfig.interval else actionConfig.interval,
            context
        )
        binding.tvDurationTime.text = RunLoopUtils.formatDuration(
            if (actionType == ActionType.SCREEN_SWIPE) actionConfig.swipeDuration else actionConfig.touchHoldDuration,
            context
        )
        binding.tvRepeatNumber.text = "${if (isStep) stepConfig.repeatCount else actionConfig.repeatCount}"
        binding.tvRepeatRadius.text = "${actionConfig.randomRadius} px"
        binding.tvWaitTime.text = RunLoopUtils.formatDuration(stepConfig.initialDelay, context)
        val times = context.getString(R.string.text_number_of_times)
        // 0 means the target never stops.
        binding.tvDisableAfter.text =
            if (stepConfig.targetRunCount > 0) "${stepConfig.targetRunCount}$times" else "∞"
        binding.tvEnableAfter.text = "${stepConfig.targetWaitCycles}$times"
        if (binding.switchDailyFree.isChecked != isEnable) {
            binding.switchDailyFree.isChecked = isEnable
        }
    }

    /**
     * Shows the preview of the target: the two numbered end points of a swipe, the numbered
     * target of a tap, the number alone for a recorded gesture, or the key of a system action.
     * A disabled step is drawn with the disabled images; a chosen skin replaces the images.
     */
    private fun showTarget(number: String) {
        binding.clickStatus.secondaryRoot.visibility = View.GONE
        binding.swipeStatus.secondaryRoot.visibility = View.GONE
        binding.gestureNumber.visibility = View.GONE
        binding.targetKey.visibility = View.GONE
        val styleIndex = PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
        when (actionType) {
            ActionType.SCREEN_SWIPE -> {
                binding.swipeStatus.secondaryRoot.visibility = View.VISIBLE
                for (end in listOf(binding.swipeStatus.clickStatusImage, binding.swipeStatus.targetText)) {
                    val point = end as NumberTargetBinding
                    (point.firstView as StrokeTextView).text = number
                    val image = point.secondView as GASkinImageView
                    if (isEnable && styleIndex > 0) {
                        image.setSkinImage(styleIndex)
                    } else {
                        image.setImageResource(
                            if (isEnable) R.drawable.float_swipe_target_inactive else R.drawable.float_swipe_target_disabled
                        )
                    }
                }
            }

            ActionType.SCREEN_CLICK -> {
                binding.clickStatus.secondaryRoot.visibility = View.VISIBLE
                (binding.clickStatus.targetText as StrokeTextView).text = number
                val image = binding.clickStatus.clickStatusImage as GASkinImageView
                if (isEnable && styleIndex > 0) {
                    image.setSkinImage(styleIndex)
                } else {
                    image.setImageResource(
                        if (isEnable) R.drawable.float_target_inactive else R.drawable.float_target_disabled
                    )
                }
            }

            ActionType.SCREEN_GESTURE -> {
                binding.gestureNumber.visibility = View.VISIBLE
                binding.gestureNumber.text = number
            }

            else -> {
                binding.targetKey.visibility = View.VISIBLE
            }
        }
    }

    override fun initListeners() {
        // The number passed to each shared listener selects the editor it opens.
        binding.lineDelay.setOnClickListener(StepOptionClickListener(this, 0))
        binding.lineDurationTime.setOnClickListener(StepOptionClickListener(this, 1))
        binding.lineDisableAfter.setOnClickListener(StepOptionClickListener(this, 2))
        binding.lineRandomRadius.setOnClickListener(StepOptionClickListener(this, 3))
        binding.tvClose.setOnClickListener(StepOptionClickListener(this, 4))
        binding.lineWait.setOnClickListener(StepSettingsClickListener(this, 0))
        binding.lineRepeatsNumber.setOnClickListener(StepSettingsClickListener(this, 1))
        binding.lineEnableAfter.setOnClickListener(StepSettingsClickListener(this, 2))
        binding.tvDeleted.setOnClickListener(StepSettingsClickListener(this, 3))
        binding.switchDailyFree.setOnCheckedChangeListener(object : SwitchImageView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchImageView, isChecked: Boolean) {
                if (isEnable != isChecked) {
                    isEnable = isChecked
                    initViews()
                }
            }
        })
        setOnDismissListener {
            onClose.invoke(isEnable)
        }
    }
}
