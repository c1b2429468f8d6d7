package com.ga.speed.automatictap.autoclicker.clicker.views.explosion

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateInterpolator
import java.util.Random

/**
 * One explosion: the bitmap is sampled on a 15 x 15 grid, and each sample becomes a particle of
 * its colour that flies from its place toward a random point of [bound] while it shrinks and fades.
 */
class ExplosionAnimator(
    private val container: View,
    bitmap: Bitmap,
    private val bound: Rect
) : ValueAnimator() {

    private class Particle(
        val color: Int,
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        val radius: Float
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val particles = ArrayList<Particle>()

    init {
        setFloatValues(0f, 1f)
        interpolator = AccelerateInterpolator(0.6f)
        val random = Random()
        val grid = 15
        val cellWidth = bitmap.width / (grid + 2f)
        val cellHeight = bitmap.height / (grid + 2f)
        val baseRadius = bound.width() / (grid * 2f)
        for (row in 0 until grid) {
            for (column in 0 until grid) {
                val x = ((column + 1) * cellWidth).toInt().coerceIn(0, bitmap.width - 1)
                val y = ((row + 1) * cellHeight).toInt().coerceIn(0, bitmap.height - 1)
                val startX = bound.left + bound.width() * (column + 1f) / (grid + 1f)
                val startY = bound.top + bound.height() * (row + 1f) / (grid + 1f)
                particles.add(
                    Particle(
                        bitmap.getPixel(x, y),
                        startX,
                        startY,
                        bound.left + random.nextFloat() * bound.width(),
                        bound.top + random.nextFloat() * bound.height(),
                        baseRadius * (0.5f + random.nextFloat())
                    )
                )
            }
        }
        addUpdateListener { container.invalidate() }
    }

    fun draw(canvas: Canvas) {
        if (!isStarted) {
            return
        }
        val fraction = animatedValue as Float
        for (particle in particles) {
            val alpha = (android.graphics.Color.alpha(particle.color) * (1f - fraction)).toInt()
            if (alpha <= 0) {
                continue
            }
            paint.color = particle.color
            paint.alpha = alpha
            val x = particle.startX + (particle.endX - particle.startX) * fraction
            val y = particle.startY + (particle.endY - particle.startY) * fraction
            canvas.drawCircle(x, y, particle.radius * (1f - fraction / 2f), paint)
        }
    }
}
