/*
 * Plays the boss defeat sequence. After one second it pauses the pulse animation and shakes the
 * boss view. It then deals damage in 100 steps, 50 ms apart, while draining the progress bar.
 * Finally it cancels and clears the shared animatorSet. isDefeatShown is true only while the
 * damage loop runs.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.AnimatorDispatchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @Description 震屏
 */

class BossShakeAnimationCoroutine(
    private val activity: BossDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)

        activity.pulseAnimatorSet?.pause()
        val shake = ObjectAnimator.ofFloat(activity.binding.bossView, "translationX", 0f, 20f, -20f, 0f)
        activity.scaleAnimatorX = shake
        shake?.duration = 100
        shake?.interpolator = AccelerateDecelerateInterpolator()
        // Each cycle lasts 100 ms, so the first run plus 60 repeats shakes for about 6.1 seconds.
        shake?.repeatCount = 60
        shake?.addListener(AnimatorDispatchListener(activity, 3))
        shake?.start()
        // 其余逻辑开始
        activity.isDefeatShown = true
        for (i in 1..100) {
            delay(50)
            // 掉血
            activity.applyDamage(
                500,
                BossDetailsResultCallback(
                    activity,
                    2
                )
            )
            // Subtracts 2 per step and stops once the value is exactly zero; for example, a start
            // of 200 reaches 0 after all 100 steps.
            if (activity.defaultBossId != 0) {
                activity.defaultBossId -= 2
                activity.binding.progressBar.progress = activity.defaultBossId
            }
        }

        // 结束逻辑
        activity.isDefeatShown = false
        activity.animatorSet?.cancel()
        activity.animatorSet?.removeAllListeners()
        activity.animatorSet = null
    }
}
