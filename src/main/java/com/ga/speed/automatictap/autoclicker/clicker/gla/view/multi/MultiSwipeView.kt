/*
 * Builds a numbered floating swipe target for an overlay: an image with a number over it, inflated
 * into a frame. Factory.create reads the saved opacity, number opacity and text size. It builds
 * the view with the saved multi-step style index, makes the image square, sets the number, applies
 * the requested state and attaches a tap handler. The init block picks the first image from the
 * style index. setState later swaps the image and the number colour for each TargetViewState, and
 * ignores a call that repeats the current state. Styles found in SkinConfig.skinStyles get an
 * APNGDrawable, and other styles get a plain image resource.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetLayout
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import app.binding2.TargetItemBinding
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import skin.SkinConfig
import state.TargetViewState
import style.StyleResolver

@SuppressLint("ViewConstructor")
class MultiSwipeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int? = null
) : BaseTargetLayout(context, attrs, defStyleAttr, defStyleRes) {
    // Set once in init, then read by Factory.create to size and fill the children and by setState
    // to change the image and colour.
    private val binding: TargetItemBinding

    init {
        // Inflate the layout and bind its child views
        val view = LayoutInflater.from(context).inflate(R.layout.float_overlay_swipe_target, this, false)
        addView(view)
        val root = view as FrameLayout
        // id follows the view being looked up, so the exception names the first one missing: with
        // no number it names R.id.number and never searches for target; with a number but no
        // target it names R.id.target.
        var id = R.id.number
        val number = ViewBindings.findChildViewById<StrokeTextView>(view, id)
        var target: ImageView? = null
        if (number != null) {
            id = R.id.target
            target = ViewBindings.findChildViewById<ImageView>(view, id)
        }
        if (number == null || target == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = TargetItemBinding(root, root, number, target, 1)
        // Styles registered in SkinConfig.skinStyles get their animated drawable played by
        // an APNGDrawable; other styles set the plain resource. An index of 0 or below always falls
        // back to the inactive swipe target.
        if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
            val resId = if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive
            // Each call builds a new APNGDrawable that streams the resource through
            // ResourceStreamLoader.
            target.setImageDrawable(APNGDrawable(ResourceStreamLoader(target.context, resId)))
        } else {
            target.setImageResource(if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive)
        }
        // mainBg17 is also the colour that setState gives for DEFAULT and RUNNING.
        number.setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
    }

    object Factory {
        fun create(
            sizeDp: Int,
            context: CoreService,
            numberStr: String,
            callback: ((MultiSwipeView) -> Unit)?,
            viewState: TargetViewState
        ): MultiSwipeView {
            // When no index is saved, DEFAULT_ID 0 is used, which leads to the built-in swipe
            // drawables.
            val styleIndex = PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", DEFAULT_ID)
            // Both opacities fall back to 10.0f when the preference has never been written.
            val targetAlpha = PreferenceHelper.getInstance().prefs
                .getFloat("pFloatTargetAlpha", 10.0f)
            val targetNumberAlpha = PreferenceHelper.getInstance().prefs
                .getFloat("pFloatTargetNumberAlpha", 10.0f)
            // The stored value is offset by 18: with nothing stored the size is 5 + 18 = 23, and a
            // stored 2 gives 20.
            val targetTextSize = PreferenceHelper.getInstance().prefs.getInt(
                "pFloatTargetTextSize",
                5
            ) + 18
            // The named argument leaves attrs null and defStyleAttr 0.
            val floatingTarget = MultiSwipeView(context, defStyleRes = styleIndex)
            val binding = floatingTarget.binding
            val imageView = binding.targetImage as ImageView
            val number = binding.numberText as StrokeTextView
            // Width and height both become sizeDp, so the target image is square. The params
            // are assigned back so the new size is applied.
            val lp = imageView.layoutParams
            lp.width = sizeDp
            lp.height = sizeDp
            imageView.layoutParams = lp
            floatingTarget.alpha = targetAlpha
            number.text = numberStr
            number.applyTextSize(targetTextSize)
            (binding.numberText as StrokeTextView).alpha = targetNumberAlpha
            // The state is applied after the size and text are set, so its image replaces the one
            // chosen in init; if viewState equals the current state, setState returns and the init
            // image stays.
            floatingTarget.setState(viewState)
            // The click action is attached even when callback is null; a tap then does nothing.
            floatingTarget.setOnClick(true) { callback?.invoke(floatingTarget) }
            return floatingTarget
        }

        /**
         * Index used when no style has been saved; an index of 0 or less selects the built-in
         * inactive, disabled and active swipe drawables.
         */
        const val DEFAULT_ID = 0
    }

    // For each state, an index of 0 or less gets a built-in drawable. A higher index gets the
    // style drawable in DEFAULT, COMPLETE and DISABLE. The number is mainBg17 in DEFAULT and
    // RUNNING, and mainBg16 in COMPLETE and DISABLE.
    override fun setState(targetViewState: TargetViewState) {
        // Repeating the current state returns at once, so no new drawable is built and no colour
        // is reset.
        if (mTargetViewState == targetViewState) return
        mTargetViewState = targetViewState
        when (targetViewState) {
            TargetViewState.DEFAULT -> {
                // Example: mStyleIndex 0 shows the inactive drawable, and a positive index found
                // in SkinConfig.skinStyles shows its style drawable as an APNG.
                if (mStyleIndex <= 0) (binding.targetImage as ImageView).setImageResource(R.drawable.float_swipe_target_inactive)
                else if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
                    val target = binding.targetImage as ImageView
                    val resId = if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive
                    target.setImageDrawable(APNGDrawable(ResourceStreamLoader(target.context, resId)))
                } else {
                    (binding.targetImage as ImageView).setImageResource(if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive)
                }
                (binding.numberText as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
            TargetViewState.COMPLETE -> {
                // COMPLETE and DISABLE run the same steps, so both give the same image and colour.
                if (mStyleIndex <= 0) (binding.targetImage as ImageView).setImageResource(R.drawable.float_swipe_target_disabled)
                else if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
                    val target = binding.targetImage as ImageView
                    val resId = if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive
                    target.setImageDrawable(APNGDrawable(ResourceStreamLoader(target.context, resId)))
                } else {
                    (binding.targetImage as ImageView).setImageResource(if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive)
                }
                (binding.numberText as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg16))
            }
            TargetViewState.DISABLE -> {
                if (mStyleIndex <= 0) (binding.targetImage as ImageView).setImageResource(R.drawable.float_swipe_target_disabled)
                else if (SkinConfig.skinStyles.containsKey(mStyleIndex)) {
                    val target = binding.targetImage as ImageView
                    val resId = if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive
                    target.setImageDrawable(APNGDrawable(ResourceStreamLoader(target.context, resId)))
                } else {
                    (binding.targetImage as ImageView).setImageResource(if (mStyleIndex > 0) StyleResolver.getStyleDrawable(context, mStyleIndex) else R.drawable.float_swipe_target_inactive)
                }
                (binding.numberText as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg16))
            }
            TargetViewState.RUNNING -> {
                // For an index above 0, RUNNING leaves the image as it was and only changes the
                // number colour.
                if (mStyleIndex <= 0) (binding.targetImage as ImageView).setImageResource(R.drawable.float_swipe_target_active)
                (binding.numberText as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
        }
    }
}
