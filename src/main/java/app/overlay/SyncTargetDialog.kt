/*
 * Overlay dialog, created with a CoreService, for editing one numbered target.
 * DialogBindingInflater supplies the binding, initViews fills it from index, multiStep,
 * actionCommand, stepConfig and actionConfig, and initListeners wires the delay row, the duration
 * row and the delete and close texts. The config objects are shared by reference: DurationUpdater
 * writes new durations into them and calls initViews again, which redraws the labels. dismiss
 * releases the skin animations on the marker images that initViews styles.
 */
package app.overlay

import android.view.View
import android.widget.RelativeLayout
import app.binding.NumberTargetBinding
import action.ActionType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogFloatSyncTargetEditBinding
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRemovalCallback
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import util.RunLoopUtils

class SyncTargetDialog(
    val mContext: CoreService,
    val multiStep: Boolean,
    val index: Int,
    val stepConfig: StepConfig,
    val actionConfig: ActionConfig,
    val actionCommand: ActionType,
    val runner: ActionRemovalCallback
) : BaseViewBindDialog<DialogFloatSyncTargetEditBinding>(mContext, DialogBindingInflater) {

    /**
     * Calls releaseSkinAnimation on all three marker images: the click marker and the second view
     * of each swipe number target. These are exactly the views initViews may pass to setSkinImage.
     */
    override fun dismiss() {
        super.dismiss()
        (binding.clickStatus.clickStatusImage as GASkinImageView).releaseSkinAnimation()
        ((binding.swipeStatus.targetText as NumberTargetBinding).secondView as GASkinImageView).releaseSkinAnimation()
        ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).secondView as GASkinImageView).releaseSkinAnimation()
    }

    /**
     * DurationUpdater reruns this after each edit, so it must stay repeatable: it only sets
     * visibility, text, colours and images. The number shown is index + 1 (index 0 shows 1) on the
     * click label and on both swipe number labels.
     */
    override fun initViews() {
        binding.rootLayout.visibility = View.VISIBLE
        binding.tvTargetTitle.setText(R.string.text_edit_sync_target)
        binding.ivDelayInterval.setImageResource(R.drawable.icon_delays_time_sync)
        (binding.clickStatus.targetText as StrokeTextView).text = "${(index + 1)}"
        ((binding.swipeStatus.targetText as NumberTargetBinding).firstView as StrokeTextView).text =
            "${(index + 1)}"
        ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).firstView as StrokeTextView).text =
            "${(index + 1)}"
        // Styling depends on two flags. multiStep picks text colour mainBg17 and the inactive
        // drawables, otherwise mainBg16 and the disabled ones. A SCREEN_SWIPE action shows the
        // swipe group's secondaryRoot and styles its two number targets, and any other action
        // styles the click group. Only one group's secondaryRoot is made visible here.
        if (this.multiStep) {
            if (actionCommand == ActionType.SCREEN_SWIPE) {
                (binding.swipeStatus.secondaryRoot as RelativeLayout).visibility = View.VISIBLE
                ((binding.swipeStatus.targetText as NumberTargetBinding).firstView as StrokeTextView).setTextColor(
                    context.getColor(
                        R.color.mainBg17
                    )
                )
                ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).firstView as StrokeTextView).setTextColor(
                    context.getColor(
                        R.color.mainBg17
                    )
                )
                // pMultiStepStyleIndex, read with default 0, chooses the image. A value of 0 or
                // below uses the built-in drawable, and a positive value is passed to
                // setSkinImage, so a stored 2 becomes setSkinImage(2) on both swipe markers. The
                // same rule repeats in the three branches below.
                if (PreferenceHelper.getInstance().prefs
                        .getInt("pMultiStepStyleIndex", 0) <= 0
                ) {
                    ((binding.swipeStatus.targetText as NumberTargetBinding).secondView as GASkinImageView).setImageResource(
                        R.drawable.float_swipe_target_inactive
                    )
                    ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).secondView as GASkinImageView).setImageResource(
                        R.drawable.float_swipe_target_inactive
                    )
                } else {
                    ((binding.swipeStatus.targetText as NumberTargetBinding).secondView as GASkinImageView).setSkinImage(
                        PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                    )
                    ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).secondView as GASkinImageView).setSkinImage(
                        PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                    )
                }
            } else {
                (binding.clickStatus.secondaryRoot as RelativeLayout).visibility = View.VISIBLE
                (binding.clickStatus.targetText as StrokeTextView).setTextColor(
                    context.getColor(
                        R.color.mainBg17
                    )
                )
                if (PreferenceHelper.getInstance().prefs
                        .getInt("pMultiStepStyleIndex", 0) <= 0
                ) {
                    (binding.clickStatus.clickStatusImage as GASkinImageView).setImageResource(
                        R.drawable.float_target_inactive
                    )
                } else {
                    (binding.clickStatus.clickStatusImage as GASkinImageView).setSkinImage(
                        PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                    )
                }
            }
        } else if (actionCommand == ActionType.SCREEN_SWIPE) {
            (binding.swipeStatus.secondaryRoot as RelativeLayout).visibility = View.VISIBLE
            ((binding.swipeStatus.targetText as NumberTargetBinding).firstView as StrokeTextView).setTextColor(
                context.getColor(
                    R.color.mainBg16
                )
            )
            ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).firstView as StrokeTextView).setTextColor(
                context.getColor(
                    R.color.mainBg16
                )
            )
            if (PreferenceHelper.getInstance().prefs
                    .getInt("pMultiStepStyleIndex", 0) <= 0
            ) {
                ((binding.swipeStatus.targetText as NumberTargetBinding).secondView as GASkinImageView).setImageResource(
                    R.drawable.float_swipe_target_disabled
                )
                ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).secondView as GASkinImageView).setImageResource(
                    R.drawable.float_swipe_target_disabled
                )
            } else {
                ((binding.swipeStatus.targetText as NumberTargetBinding).secondView as GASkinImageView).setSkinImage(
                    PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                )
                ((binding.swipeStatus.clickStatusImage as NumberTargetBinding).secondView as GASkinImageView).setSkinImage(
                    PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                )
            }
        } else {
            (binding.clickStatus.secondaryRoot as RelativeLayout).visibility = View.VISIBLE
            (binding.clickStatus.targetText as StrokeTextView).setTextColor(
                context.getColor(
                    R.color.mainBg16
                )
            )
            if (PreferenceHelper.getInstance().prefs
                    .getInt("pMultiStepStyleIndex", 0) <= 0
            ) {
                (binding.clickStatus.clickStatusImage as GASkinImageView).setImageResource(
                    R.drawable.float_target_disabled
                )
            } else {
                (binding.clickStatus.clickStatusImage as GASkinImageView).setSkinImage(
                    PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
                )
            }
        }
        // Only base values are shown. The random extras that DurationUpdater also stores,
        // randomInterval and randomTouchDuration, are not displayed.
        binding.tvDelayTime.text = RunLoopUtils.formatDuration(
            stepConfig.interval,
            mContext
        )
        // Reads the same field DurationUpdater writes in mode 0: swipeDuration for SCREEN_SWIPE,
        // touchHoldDuration otherwise. This way an edit shows up in this label.
        binding.tvDurationTime.text = RunLoopUtils.formatDuration(
            if (actionCommand == ActionType.SCREEN_SWIPE) actionConfig.swipeDuration else actionConfig.touchHoldDuration,
            mContext
        )
    }

    /**
     * Each listener receives this dialog, giving it access to the configs and the binding. Each
     * class is reused with mode 0 or 1 to tell its two uses apart: FieldClickListener serves the
     * delay row and the delete text, and ValueClickListener serves the duration row and the close
     * text.
     */
    override fun initListeners() {
        binding.lineDelay.setOnClickListener(
            FieldClickListener(
                this,
                0
            )
        )
        binding.lineDurationTime.setOnClickListener(
            ValueClickListener(
                this,
                0
            )
        )
        binding.tvDeleted.setOnClickListener(FieldClickListener(this, 1))
        binding.tvClose.setOnClickListener(ValueClickListener(this, 1))
    }
}
