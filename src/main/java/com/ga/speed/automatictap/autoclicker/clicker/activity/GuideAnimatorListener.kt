package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * End of the guide's expand animation (leaving the last page): the start button is hidden again
 * and the navigation bar is back at its full width in its own place.
 */
class GuideAnimatorListener(
    private val startButton: TextView,
    private val layout: LinearLayout,
    private val activity: IntroduceGuidePageActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        startButton.visibility = View.GONE
        startButton.alpha = 1f
        layout.alpha = 1f
        layout.translationX = 0f
        layout.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layout.requestLayout()
        activity.pageChanging = false
    }
}
