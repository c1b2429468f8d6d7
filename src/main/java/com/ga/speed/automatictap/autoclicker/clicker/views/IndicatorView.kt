package com.ga.speed.automatictap.autoclicker.clicker.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlin.math.roundToInt

/**
 * Row of dots in which the selected one is drawn as a wider rounded bar. All sizes are raw pixels,
 * not dp.
 */
class IndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var numIndicators = 0
    private var selectedIndex = 0
    private var targetIndex = 0  // Used during animation

    private val dotRadius = 8f
    private val dotSpacing = 25f
    private val selectedDotWidth = 42f
    private val selectedColor = context.resources.getColor(R.color.mainBg1)
    private val unselectedColor = context.resources.getColor(R.color.mainBg35)

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private var animationProgress = 0f
    private var animating = false
    private val animator = ValueAnimator().apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { anim ->
            animationProgress = anim.animatedValue as Float
            invalidate()  // Redraw on animation frames
        }
        // At its end (or a cancel) the bar has reached the target, which becomes the selected dot.
        doOnEnd {
            selectedIndex = targetIndex
            animating = false
            invalidate()
        }
    }

    fun setNumIndicators(num: Int) {
        numIndicators = num
        invalidate()
        requestLayout()
    }

    /**
     * Indexes outside 0 until numIndicators are ignored, so setNumIndicators must be called first.
     * Asking for the current index only redraws.
     */
    fun animateToIndex(newIndex: Int) {
        if (newIndex < 0 || newIndex >= numIndicators) return
        if (newIndex == selectedIndex) {
            // Apply changes immediately without animation
            animator.cancel()
            selectedIndex = newIndex
            animating = false
            invalidate()
            return
        }
        if (animating) {
            // Cancel current animation and apply target immediately
            animator.cancel()
            // A running animation is cancelled, and the new one starts from the previous target,
            // not from where the bar was when cancelled.
            selectedIndex = targetIndex
        }
        animating = true
        targetIndex = newIndex
        // Progress is reset before start so the first frame draws the bar at the old position.
        animationProgress = 0f
        animator.setFloatValues(0f, 1f)
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update callbacks from invalidating a view that is no longer attached.
        animator.cancel()  // Stop the running animation
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var x = paddingLeft.toFloat()
        val y = paddingTop + dotRadius

        // Draw all dots (unselected first, then overlay selected on top)
        for (i in 0 until numIndicators) {
            // Draw only unselected dots here
            if (i!=selectedIndex) {
                paint.color = unselectedColor
                canvas.drawCircle(x + dotRadius, y, dotRadius, paint)
            }
            if (i != selectedIndex) {
                x += dotRadius * 2  // Move for uniform unselected dots
            } else {
                x += selectedDotWidth  // Move for selected dot width
            }
            // There is no spacing after the last dot, which matches the width computed in
            // onMeasure.
            if (i < numIndicators - 1) {
                x += dotSpacing
            }
        }

        // Draw selected dot; during animation its left edge is interpolated between old and new position
        paint.color = selectedColor
        val currentWidth = selectedDotWidth
        val currentX: Float  // Left x for selected dot

        if (!animating) {
            currentX = getIndicatorX(selectedIndex)
        } else {
            val oldX = getIndicatorX(selectedIndex)
            val newX = getIndicatorX(targetIndex)
            // The left edge moves linearly in progress; easing comes only from the animator's
            // interpolator. Example: oldX 10, newX 92, progress 0.5 gives 51.
            currentX = oldX + (newX - oldX) * animationProgress
        }

        val rect = RectF(
            currentX,
            y - dotRadius,
            currentX + currentWidth,
            y + dotRadius
        )
        // The rect is 2 * dotRadius tall, so a corner radius of dotRadius gives fully rounded
        // ends.
        canvas.drawRoundRect(rect, dotRadius, dotRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = run {
            var totalWidth = (paddingLeft + paddingRight).toFloat()
            for (i in 0 until numIndicators) {
                // Example with 3 dots and the first selected: 42 + 16 + 16 + 2 * 25 = 124 px, plus
                // padding.
                totalWidth += if (i == selectedIndex) selectedDotWidth else dotRadius * 2
                if (i < numIndicators - 1) {
                    totalWidth += dotSpacing
                }
            }
            totalWidth.roundToInt()
        }
        // The height is always one dot diameter plus padding, and both measure specs are ignored.
        val heightSize = (dotRadius * 2 + (paddingBottom + paddingTop)).toInt()
        setMeasuredDimension(widthSize, heightSize)
    }

    fun getIndicatorX(index: Int): Float {
        var x = paddingLeft.toFloat()
        for (i in 0 until index) {
            // While animating, every earlier slot counts as a plain dot width. Old and new
            // positions are therefore measured on one uniform grid.
            x += if (i == selectedIndex && !animating) selectedDotWidth else dotRadius * 2
            x += dotSpacing
        }
        return x
    }

    companion object {
        @Suppress("unused")
        const val INITIAL_INDEX = 0
    }
}
