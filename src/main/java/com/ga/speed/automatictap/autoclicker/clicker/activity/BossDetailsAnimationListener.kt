package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Removes a flown sword of the boss screen from the content view once its animation ends, so the
 * sword rain does not pile up views.
 */
class BossDetailsAnimationListener(
    private val activity: BossDetailsActivity,
    private val swordView: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<ViewGroup>(android.R.id.content)?.removeView(swordView)
    }
}
