package com.ga.speed.automatictap.autoclicker.clicker.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/** An image that turns round and round (the light behind a reward), started by startRotate(). */
class RotateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var rotateAnimator: ObjectAnimator? = null
    var rotateListener: Animator.AnimatorListener? = null

    /** Starts one full turn every 8 seconds, repeated until the view goes away. */
    fun startRotate() {
        rotateAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 8000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            rotateListener?.let { addListener(it) }
        }
        rotateAnimator = animator
        animator.start()
    }

    override fun onDetachedFromWindow() {
        rotateAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
