package com.ga.speed.automatictap.autoclicker.clicker.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * The marker under the selected tab of a tab row; it sits in a RelativeLayout next to the tabs and
 * slides to the tab that is selected.
 */
class BaseTabSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /** Slides the marker to the tab over 300 ms. */
    fun selectTab(tab: View) {
        val params = layoutParams as? RelativeLayout.LayoutParams ?: return
        animator?.removeAllListeners()
        animator?.cancel()
        val slide = ValueAnimator.ofInt(params.leftMargin, tab.left)
        slide.duration = 300L
        slide.addUpdateListener {
            val p = layoutParams as RelativeLayout.LayoutParams
            p.leftMargin = it.animatedValue as Int
            layoutParams = p
        }
        slide.addListener(TabAnimationListener(this, tab))
        animator = slide
        slide.start()
    }

    /** Puts the marker under the tab at once. */
    fun moveTo(tab: View) {
        animator?.cancel()
        val params = layoutParams as? RelativeLayout.LayoutParams ?: return
        params.leftMargin = tab.left
        if (tab.width > 0) params.width = tab.width
        layoutParams = params
    }

    /** At the end of a slide the marker takes the tab's exact place and width. */
    class TabAnimationListener(private val slider: BaseTabSliderView, private val tab: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            slider.moveTo(tab)
        }
    }
}
