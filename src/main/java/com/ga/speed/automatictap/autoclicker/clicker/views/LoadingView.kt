package com.ga.speed.automatictap.autoclicker.clicker.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Loading bar: a white line slides across a semi-transparent rounded track.
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Set by the animator through the "movingLinePosition" property name
    var movingLinePosition: Float = 0f
        set(value) {
            // Repeated animator values skip the redraw.
            if (value == field) return
            field = value
            invalidate()
        }

    private val backgroundPaint: Paint
    private val foregroundPaint: Paint
    private val backgroundRect = RectF()
    private val progressRect = RectF()

    private val lineLength = 380f  // Length of the moving line segment
    private var centerY = 0f  // Vertical center of the view, computed in onSizeChanged
    private val cornerRadius: Float
    private val lineHeight: Float  // Height of the track and line rectangles, equal to the corner radius

    private val animator: ObjectAnimator

    init {
        // Get display density for dp to px conversion
        val resources: Resources? = context.resources
        // Falls back to a density of 8 when resources or display metrics are null.
        val density = resources?.displayMetrics?.density ?: 8f

        // Define strokeWidth in dp, then convert to px with the same formula
        val strokeWidthDp = 8f
        // Adding 0.5 before toInt rounds to the nearest pixel. Density 1.3125 gives 10.5, which
        // becomes 11.
        val strokeWidth = (strokeWidthDp * density + 0.5f).toInt().toFloat()

        // The corner radius and the rect height are the same rounded pixel value.
        cornerRadius = strokeWidth
        lineHeight = cornerRadius

        // Background path: semi-transparent white
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2EFFFFFF")  // alpha ~18%
            this.strokeWidth = strokeWidth
        }

        // Moving line: white
        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFFFF")
            this.strokeWidth = strokeWidth
        }

        // Animator moving the line position from 0.0 to 1.0, repeating endlessly
        animator = ObjectAnimator.ofFloat(this, "movingLinePosition", 0f, 1f).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw capsule background path using rounded rect
        canvas.drawRoundRect(
            backgroundRect,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )

        // Moving line: the rect spans [offset - length, offset] and slides across the view
        val totalDistance = width + lineLength // travel plus overshoot
        val offset = totalDistance * movingLinePosition  // end of the moving rect (right edge), goes from 0 to totalDistance
        val left = offset - lineLength
        val right = offset

        // Only draw progress if it's visible, clamped to the view bounds
        if (left < width) {
            // Near the start the left edge is negative and is clamped to 0. At position 0 the rect
            // has zero width.
            val clampedLeft = left.coerceAtLeast(0f)
            val clampedRight = right.coerceAtMost(width.toFloat())
            progressRect.set(clampedLeft, centerY - lineHeight / 2f, clampedRight, centerY + lineHeight / 2f)
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, foregroundPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = h / 2f
        // The track spans the full width, is lineHeight tall, and is centred vertically.
        backgroundRect.set(0f, centerY - lineHeight / 2f, w.toFloat(), lineHeight / 2f + centerY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
