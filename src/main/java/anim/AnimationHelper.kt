package anim

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * The "tap me" pulse of the rating sheet's fifth star: the view grows to 1.3 times its size and
 * back, around its centre, once per run. One instance is shared (instance); the one that last
 * started on a view is kept in animation so the sheet can cancel it when its view goes away.
 */
class AnimationHelper : Animation() {

    private var pivotX = 0f
    private var pivotY = 0f

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        pivotX = width / 2f
        pivotY = height / 2f
        animation = this
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // 0 -> 0.5 grows, 0.5 -> 1 shrinks back.
        val grow = if (interpolatedTime < 0.5f) interpolatedTime * 2f else (1f - interpolatedTime) * 2f
        val scale = 1f + 0.3f * grow
        t.matrix.setScale(scale, scale, pivotX, pivotY)
    }

    companion object {
        @JvmStatic
        var instance: AnimationHelper? = null

        @JvmStatic
        var animation: Animation? = null
    }
}
