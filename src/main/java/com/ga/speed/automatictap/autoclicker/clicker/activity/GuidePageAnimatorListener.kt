/*
 * Once the animation ends, the guide-page layout is hidden, set back to full opacity and
 * thumbSizePx width, and the activity's pageChanging flag is cleared.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class GuidePageAnimatorListener(
    private val layout: LinearLayout,
    private val activity: IntroduceGuidePageActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        layout.alpha = 1f
        layout.layoutParams.width = activity.thumbSizePx
        // Editing layoutParams in place does not lay the view out again, so the new width only
        // applies after this request.
        layout.requestLayout()
        activity.pageChanging = false
    }

}
