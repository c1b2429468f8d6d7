package com.ga.speed.automatictap.autoclicker.clicker.views.explosion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import app.animation.AnimatorDispatchListener

/**
 * A full-screen overlay that draws explosions: explode() breaks a bitmap into particles that fly
 * out of its bounds and fade. Each explosion is a running animator in [animators]; it removes
 * itself when it ends.
 */
class ExplosionField(context: Context) : View(context) {

    val animators = ArrayList<ExplosionAnimator>()

    /**
     * How far (x, y in px) particles may fly past the exploded bounds; callers grow the bounds by
     * this much before calling explode().
     */
    val expandInset = IntArray(2).apply {
        val inset = (32 * context.resources.displayMetrics.density).toInt()
        this[0] = inset
        this[1] = inset
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (animator in animators) {
            animator.draw(canvas)
        }
    }

    fun explode(bitmap: Bitmap, bound: Rect, startDelay: Long, duration: Long) {
        val animator = ExplosionAnimator(this, bitmap, bound)
        animator.addListener(AnimatorDispatchListener(this, 10))
        animator.startDelay = startDelay
        animator.duration = duration
        animators.add(animator)
        animator.start()
    }

    /**
     * Stops every explosion and forgets it.
     */
    fun clear() {
        val running = ArrayList(animators)
        animators.clear()
        for (animator in running) {
            animator.cancel()
        }
        invalidate()
    }
}
