/*
 * Plays the rating dialog's opening demo as a suspend extension. The stars light one by one at 200
 * ms steps, then the rating and all toggles are cleared and every star resets to unselected, the
 * fifth in an outline style. The fifth star then runs animHelper once, linearly, over 800 ms, and
 * the rating and action panels replace the guide. It must run in a coroutine while the binding is
 * set.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import android.view.animation.LinearInterpolator
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.delay

suspend fun RateDialogFragment.initFirstAnimationContinuation() {
    delay(200);binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
    delay(200);binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_select)
    delay(200);binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_select)
    delay(200);binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_select)
    delay(200);binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_select)
    // The reset follows the fifth star with no delay.
    rating = 0
    star1Toggled = false
    star2Toggled = false
    star3Toggled = false
    star4Toggled = false
    star5Toggled = false
    binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_no_select)
    binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_no_select)
    binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_no_select)
    binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_no_select)
    binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select_line)

    // If animHelper is null, these settings are skipped.
    animHelper?.duration = 800
    animHelper?.repeatCount = 0
    animHelper?.interpolator = LinearInterpolator()
    binding!!.ivStar5.startAnimation(animHelper)
    initialState = false
    binding!!.contentLayout.visibility = View.VISIBLE
    binding!!.actionLayout.visibility = View.VISIBLE
    binding!!.guideLayout.visibility = View.GONE
}
