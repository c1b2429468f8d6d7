/*
 * A single-tap step marker inflates its layout into itself, binds the target image and paints it
 * from the inherited style index. refreshIcon shows an animated asset for styles listed in
 * AnimatedStyleRegistry and a plain drawable resource otherwise, while setStatus may later swap in
 * status icons. The binding is assigned before refreshIcon runs because both methods read its
 * target.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import bb.ViewBindings
import com.ga.speed.automatictap.autoclicker.R
import com.ga.speed.automatictap.autoclicker.clicker.views.stepui.BaseStepLayout
import e2.SingleClickBinding
import e5.ImageAsset
import s4.AnimatedStyleRegistry
import s7.StyleResolver
import w4.StepStatus
import y4.AssetDrawable

class SingleClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int? = null,
) : BaseStepLayout(context, attrs, defStyleAttr, defStyleRes) {
    @JvmField
    val binding: SingleClickBinding

    init {
        // Inflating with attachToRoot false returns the inflated root itself, which the cast below
        // relies on, so it is added by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.view_single_click, this, false)
        addView(view)
        val layout = view as FrameLayout
        // A layout without the target view fails at construction, with the resource name in the
        // message.
        val target = ViewBindings.findChildViewById(view, R.id.target) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.target)
            )
        binding = SingleClickBinding(layout, layout, target, 3)
        refreshIcon()
    }

    override fun refreshIcon() {
        // Both branches resolve the same resource, but only registered styles wrap it for
        // animation.
        if (AnimatedStyleRegistry.styles.containsKey(mStyleIndex)) {
            val target = binding.target as ImageView
            val asset =
                ImageAsset(target.context, StyleResolver.resolveResource(context, mStyleIndex))
            target.setImageDrawable(AssetDrawable(asset))
        } else {
            (binding.target as ImageView).setImageResource(
                StyleResolver.resolveResource(
                    context, mStyleIndex
                )
            )
        }
    }

    override fun setStatus(status: StepStatus) {
        // Only the default style switches its icon with the step status
        if (mStyleIndex > 0) return

        when (status) {
            // Any other status leaves the current image unchanged.
            StepStatus.COMPLETE -> (binding.target as ImageView).setImageResource(R.drawable.ic_single_click_pause)
            StepStatus.RUNNING -> (binding.target as ImageView).setImageResource(R.drawable.ic_single_click_working)
            else -> {}
        }
    }
}
