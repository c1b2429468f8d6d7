package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * Plain dots in which the selected one is only recoloured. An index outside 0 until numIndicators
 * leaves every dot in the unselected colour.
 */
class IndicatorView2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var numIndicators = 0

    private var selectedIndex: Int = 0

    private val dotRadius = 12f
    private val dotSpacing = 20f
    private val selectedColor = context.resources.getColor(R.color.mainBg1)
    private val unselectedColor = context.resources.getColor(R.color.white30)

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    fun setNumIndicators(num: Int) {
        numIndicators = num
        invalidate()
        requestLayout()
    }

    fun setSelectedPosition(index: Int) {
        selectedIndex = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var x = paddingLeft.toFloat() + dotRadius
        val y = paddingTop + dotRadius

        for (i in 0 until numIndicators) {
            paint.color = if (i == selectedIndex) selectedColor else unselectedColor
            canvas.drawCircle(x, y, dotRadius, paint)
            x += dotRadius * 2 + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 4 dots give 4 * 24 + 3 * 20 = 156 px, plus padding.
        val widthSize = paddingLeft + paddingRight + (numIndicators * dotRadius * 2 + (numIndicators - 1) * dotSpacing).toInt()
        val heightSize = paddingTop + (dotRadius * 2).toInt() + paddingBottom
        setMeasuredDimension(widthSize, heightSize)
    }
}
