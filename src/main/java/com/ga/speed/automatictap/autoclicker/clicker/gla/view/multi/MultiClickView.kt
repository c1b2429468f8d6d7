package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding2.TargetItemBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetLayout
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import skin.SkinConfig
import state.TargetViewState
import style.StyleResolver

/**
 * A numbered click target of the multi-target and recording modes (float_overlay_target). A
 * positive style index shows the skin of that index; otherwise the plain target drawables follow
 * the step state.
 */
@SuppressLint("ViewConstructor")
class MultiClickView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleIndex: Int? = null
) : BaseTargetLayout(context, attrs, defStyleAttr, styleIndex) {
    private val binding: TargetItemBinding =
        TargetItemBinding.bindTarget(LayoutInflater.from(context).inflate(R.layout.float_overlay_target, this, false))

    init {
        addView(binding.root)
        showStyle()
        (binding.numberText as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
    }

    /** The skin of a positive style index: an animated skin plays, any other is a plain image. */
    private fun showStyle() {
        val target = binding.targetImage as ImageView
        if (mStyleIndex <= 0) {
            target.setImageResource(R.drawable.float_target_inactive)
        } else if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
            target.setImageDrawable(APNGDrawable(ResourceStreamLoader(target.context, StyleResolver.getStyleDrawable(context, mStyleIndex))))
        } else {
            target.setImageResource(StyleResolver.getStyleDrawable(context, mStyleIndex))
        }
    }

    // Builds a click target sized and faded from the stored preferences and puts it in the given
    // state before returning it.
    object Factory {
        fun create(
            sizeDp: Int,
            context: CoreService,
            numberStr: String,
            callback: ((MultiClickView) -> Unit)?,
            viewState: TargetViewState
        ): MultiClickView {
            val prefs = PreferenceHelper.getInstance().prefs
            val styleIndex = prefs.getInt("pMultiStepStyleIndex", DEFAULT_ID)
            val targetAlpha = prefs.getFloat("pFloatTargetAlpha", 10.0f)
            val targetNumberAlpha = prefs.getFloat("pFloatTargetNumberAlpha", 10.0f)
            // The stored value is an offset above 18, so the default 5 gives a text size of 23.
            val targetTextSize = prefs.getInt("pFloatTargetTextSize", 5) + 18
            val floatingTarget = MultiClickView(context, styleIndex = styleIndex)
            val binding = floatingTarget.binding
            val imageView = binding.targetImage as ImageView
            // The target image is a square of sizeDp pixels.
            val lp = imageView.layoutParams
            lp.width = sizeDp
            lp.height = sizeDp
            imageView.layoutParams = lp
            floatingTarget.alpha = targetAlpha
            val number = binding.numberText as StrokeTextView
            number.text = numberStr
            number.applyTextSize(targetTextSize)
            number.alpha = targetNumberAlpha
            floatingTarget.setState(viewState)
            // The click action is attached even when callback is null; a tap then does nothing.
            floatingTarget.setOnClick(true) { callback?.invoke(floatingTarget) }
            return floatingTarget
        }

        const val DEFAULT_ID = 0
    }

    // An unchanged state returns at once. Styled targets keep their skin and only recolour the
    // number.
    override fun setState(targetViewState: TargetViewState) {
        if (mTargetViewState == targetViewState) return
        mTargetViewState = targetViewState
        val target = binding.targetImage as ImageView
        val number = binding.numberText as StrokeTextView
        when (targetViewState) {
            TargetViewState.DEFAULT -> {
                if (mStyleIndex <= 0) target.setImageResource(R.drawable.float_target_inactive)
                number.setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
            TargetViewState.RUNNING -> {
                if (mStyleIndex <= 0) target.setImageResource(R.drawable.float_target_active)
                number.setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
            // COMPLETE and DISABLE look the same.
            TargetViewState.COMPLETE, TargetViewState.DISABLE -> {
                if (mStyleIndex <= 0) target.setImageResource(R.drawable.float_target_disabled)
                number.setTextColor(ContextCompat.getColor(context, R.color.mainBg16))
            }
        }
    }
}
