/*
 * Spawns up to 100 waves of sword images, 50 ms apart, that rise from the bottom of the content
 * view and fade out. It stops early once the boss's remainingHp is zero. Each wave creates a fresh
 * AnimatorSet in activity.animatorSet, adds one to three sword animations to it, and starts it.
 * BossDetailsAnimationListener receives each sword view.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @Description 剑雨
 */

class BossSwordAnimationCoroutine(
    private val activity: BossDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        for (i in 1..100) {
            // Checked before every wave, so no new swords spawn once HP is exactly zero.
            if (activity.remainingHp == 0L) return
            delay(50)

            activity.animatorSet = AnimatorSet()
            // nextInt(3) returns 0 to 2, giving one to three swords per wave.
            val swordCount = activity.random.nextInt(3) + 1
            for (i in 0 until swordCount) {
                val swordView = ImageView(activity)
                swordView.setImageResource(R.drawable.icon_boos_sword)
                val size = activity.resources.getDimensionPixelSize(R.dimen.boosSwordSize)
                swordView.layoutParams = FrameLayout.LayoutParams(size, size)
                swordView.visibility = View.INVISIBLE
                activity.findViewById<ViewGroup>(android.R.id.content).addView(swordView)

                val screenWidth = activity.findViewById<View>(android.R.id.content).width
                // The horizontal start is random across the content width, and nextInt needs that
                // width to be positive, so this must run after the content view has been laid out.
                val startX = activity.random.nextInt(screenWidth).toFloat()
                val screenHeight = activity.findViewById<View>(android.R.id.content).height
                val startY = screenHeight.toFloat()
                swordView.x = startX
                swordView.y = startY
                swordView.visibility = View.VISIBLE

                // 垂直位移动画
                val translateY = ObjectAnimator.ofFloat(swordView, View.TRANSLATION_Y, startY, 0f)
                val fadeOut = ObjectAnimator.ofFloat(swordView, View.ALPHA, 1f, 0f)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(translateY, fadeOut)
                animatorSet.duration = 2000L
                animatorSet.addListener(BossDetailsAnimationListener(activity, swordView))

                activity.animatorSet?.playSequentially(animatorSet)
            }
            activity.animatorSet?.start()
        }
    }
}
