/*
 * Shows a single tap target as one image inside a layout inflated from TargetImageBinding. At
 * construction the style index picks the image: a positive index is resolved through
 * StyleResolver, anything else uses the inactive target drawable, and skinned indices play as an
 * animated PNG. setState later swaps between the inactive and active drawables, but only for the
 * unstyled target; styled targets keep the image set at construction.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetLayout
import app.binding.TargetImageBinding
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import skin.SkinConfig
import style.StyleResolver
import state.TargetViewState

class SingleClickView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0, styleIndex: Int? = null
) : BaseTargetLayout(context, attributeSet, defStyleAttr, styleIndex) {
    /**
     * Declared above the init block so it is inflated first, since Kotlin runs initializers in
     * source order; attaching to this view makes the image a child right away.
     */
    val binding: TargetImageBinding =
        TargetImageBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val view = binding.imageView
        // A style index of 0 or below falls back to the default inactive drawable.
        val styleResId = if (mStyleIndex > 0) {
            StyleResolver.getStyleDrawable(this.context, mStyleIndex)
        } else {
            R.drawable.float_single_target_inactive
        }
        // Skinned styles are animated PNGs played by an APNGDrawable, the others use the plain resource
        if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
            val drawable = ResourceStreamLoader(view.context, styleResId)
            view.setImageDrawable(APNGDrawable(drawable))
        } else {
            view.setImageResource(styleResId)
        }
    }

    override fun setState(targetViewState: TargetViewState) {
        // Skips reloading when the state is unchanged; the new state is still recorded for styled
        // targets before the early return.
        if (mTargetViewState != targetViewState) {
            mTargetViewState = targetViewState
            if (mStyleIndex > 0) {
                return
            }
            when (targetViewState) {
                TargetViewState.DEFAULT -> binding.imageView.setImageResource(R.drawable.float_single_target_inactive)
                TargetViewState.RUNNING -> binding.imageView.setImageResource(R.drawable.float_single_target_active)
                // COMPLETE and DISABLE leave whatever image is already shown.
                TargetViewState.COMPLETE -> {}
                TargetViewState.DISABLE -> {}
            }
        }
    }

}
