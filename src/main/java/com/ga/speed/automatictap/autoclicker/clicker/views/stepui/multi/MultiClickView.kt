/*
 * Shows one click step of a multi-step sequence as a target image with a stroked text label, and
 * changes the image and label color as the step's status changes. The constructor inflates a
 * layout, checks that both child views exist, wraps them in a binding, then calls updateStyle to
 * draw the first look. In applyStatus a style index of zero or below picks built-in click
 * drawables. Otherwise, and always in updateStyle, the icon comes from
 * StyleResolver.resolveIconRes and is wrapped in an AssetDrawable when AnimatedStyleRegistry holds
 * that index.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import bb.w_2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import com.ga.speed.automatictap.autoclicker.clicker.views.stepui.BaseStepLayout
import bindings.MultiClickBinding
import asset.ImageAsset
import registry.AnimatedStyleRegistry
import style.StyleResolver
import step.StepStatus
import y.a_2
import graphics.AssetDrawable

class MultiClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int? = null
) : BaseStepLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: MultiClickBinding
    init {
        // Inflate the layout and look up its required child views
        val view = LayoutInflater.from(context).inflate(R.layout.layout_multi_click, this, false)
        // The layout is inflated with attachToRoot false and then added here, so the returned view
        // is the layout's own root rather than this view, which the FrameLayout cast on the next
        // line relies on.
        addView(view)
        val layout = view as FrameLayout
        // Holds the ID named in the error. It starts as the label and moves to the target only
        // after the label is found, so if the label exists and the target does not, the message
        // names R.id.target.
        var missingId = R.id.label
        val label = w_2.P(view, R.id.label) as StrokeTextView?
        var target: ImageView? = null
        if (label != null) {
            missingId = R.id.target
            target = w_2.P(view, R.id.target) as ImageView?
        }
        // Both views are required, so the binding below is only ever built with non-null label and
        // target views.
        if (label == null || target == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The root layout is passed twice and the trailing number as given; the label and target
        // stored here are the views that every later status or style change writes to.
        binding = MultiClickBinding(layout, layout, label, target, 2)
        // Called last so that binding is already assigned when updateStyle reads it.
        updateStyle()
    }

    /**
     * Each branch sets the target image and label color for one status; any other status leaves
     * both unchanged.
     */
    override fun applyStatus(status: StepStatus) {
        when (status) {
            StepStatus.RUNNING -> {
                // With a positive style index RUNNING changes nothing, so the view keeps whatever
                // image and label color it last had.
                if(mStyleIndex <= 0) {
                    (binding.target as ImageView).setImageResource(R.drawable.ic_click_select)
                    (binding.label as StrokeTextView).setTextColor(a_2.d_2.a(context, R.color.element_circle))
                }
            }
            // COMPLETE and DISABLE give the same result: the built-in disabled image or the styled
            // icon, plus the not-selected label color.
            StepStatus.COMPLETE -> {
                if(mStyleIndex <= 0) (binding.target as ImageView).setImageResource(R.drawable.ic_click_disable)
                else if(AnimatedStyleRegistry.styles.containsKey(mStyleIndex)) {
                    // Registered indexes get an AssetDrawable built from the resolved resource;
                    // other indexes get that resource set directly on the ImageView.
                    val target = binding.target as ImageView
                    target.setImageDrawable(AssetDrawable(
                        ImageAsset(target.context, StyleResolver.resolveIconRes(context, mStyleIndex))))

                } else (binding.target as ImageView).setImageResource(StyleResolver.resolveIconRes(context, mStyleIndex))
                (binding.label as StrokeTextView).setTextColor(a_2.d_2.a(context, R.color.element_circle_notselected))
            }
            StepStatus.DISABLE -> {
                if(mStyleIndex <= 0) (binding.target as ImageView).setImageResource(R.drawable.ic_click_disable)
                else if(AnimatedStyleRegistry.styles.containsKey(mStyleIndex)) {
                    val target = binding.target as ImageView
                    target.setImageDrawable(AssetDrawable(
                        ImageAsset(target.context, StyleResolver.resolveIconRes(context, mStyleIndex))))
                } else (binding.target as ImageView).setImageResource(StyleResolver.resolveIconRes(context, mStyleIndex))
                (binding.label as StrokeTextView).setTextColor(a_2.d_2.a(context, R.color.element_circle_notselected))
            }
            // DEFAULT restores the built-in default image or styled icon with the normal label
            // color, which for a positive index matches what updateStyle shows.
            StepStatus.DEFAULT -> {
                if(mStyleIndex <= 0) (binding.target as ImageView).setImageResource(R.drawable.ic_click_default)
                else if(AnimatedStyleRegistry.styles.containsKey(mStyleIndex)) {
                    val target = binding.target as ImageView
                    target.setImageDrawable(AssetDrawable(
                        ImageAsset(target.context, StyleResolver.resolveIconRes(context, mStyleIndex))))
                } else (binding.target as ImageView).setImageResource(StyleResolver.resolveIconRes(context, mStyleIndex))
                (binding.label as StrokeTextView).setTextColor(a_2.d_2.a(context, R.color.element_circle))
            }
            else -> {}
        }
    }

    /**
     * Unlike applyStatus, this does not test for an index of zero or below, so StyleResolver is
     * asked for an icon even then; the label always gets the normal color.
     */
    override fun updateStyle() {
        if(AnimatedStyleRegistry.styles.containsKey(mStyleIndex)) {
            val target = binding.target as ImageView
            target.setImageDrawable(AssetDrawable(
                ImageAsset(target.context, StyleResolver.resolveIconRes(context, mStyleIndex))))
        } else (binding.target as ImageView).setImageResource(StyleResolver.resolveIconRes(context, mStyleIndex))
        (binding.label as StrokeTextView).setTextColor(a_2.d_2.a(context, R.color.element_circle))
    }
}
