/*
 * Draws a straight, half-transparent line between two points, with an arrow bitmap at its midpoint
 * turned to face the end point. The endpoints, stroke size and arrow image come from SwipeLineView
 * attributes at construction, and the public coordinates can be changed afterwards. The view
 * measures itself to the full screen in the current orientation, and status and style changes
 * leave its drawing as it is.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui.multi

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import screen.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.views.stepui.BaseStepView
import step.StepStatus
import kotlin.math.atan2

class MultiSwipeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseStepView(context, attrs, defStyleAttr, null) {
    private var strokeWidth = 40f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * onDraw reads these, but nothing here invalidates the view when they change, so a caller that
     * moves them must trigger a redraw itself.
     */
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f

    private val arrowBitmap: Bitmap?

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SwipeLineView, 0, 0
        )

        startX = attributes.getFloat(R.styleable.SwipeLineView_startX, 0f)
        startY = attributes.getFloat(R.styleable.SwipeLineView_startY, 0f)
        endX = attributes.getFloat(R.styleable.SwipeLineView_endX, 0f)
        endY = attributes.getFloat(R.styleable.SwipeLineView_endY, 0f)
        strokeWidth = attributes.getDimension(R.styleable.SwipeLineView_sizeSwipe, 40f)

        val arrowRes = attributes.getResourceId(R.styleable.SwipeLineView_arrowSrc, R.drawable.arrow_line)
        // decodeResource returns null when the resource cannot be decoded as a bitmap; onDraw then
        // draws only the line.
        arrowBitmap = BitmapFactory.decodeResource(attributes.resources, arrowRes)

        attributes.recycle()

        paint.color = context.getColor(R.color.swipe_line)
        // Set after the color because setting the color also replaces the alpha; 128 out of 255 is
        // about half opacity.
        paint.alpha = 128
        // Shrinks the line by 15 dp rounded to pixels. At density 2.0 that is (30 + 0.5).toInt() =
        // 30, so the default 40 px becomes a 10 px line.
        paint.strokeWidth = strokeWidth - (15 * (context.resources?.displayMetrics?.density ?: 15f) + 0.5f).toInt()
        paint.style = Paint.Style.STROKE
    }

    override fun applyStatus(status: StepStatus) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawLine(startX, startY, endX, endY, paint)

        arrowBitmap?.let {
            val arrowX = (startX + endX) / 2
            val arrowY = (startY + endY) / 2
            // From (0,0) to (100,100) this is atan2(100, 100) = π/4, which becomes a 45 degree
            // rotation below so the arrow points along the line.
            val arrowAngle = atan2((endY - startY).toDouble(), (endX - startX).toDouble()).toFloat()

            // save and restore keep the rotation from affecting anything drawn after the arrow.
            canvas.save()
            canvas.rotate(Math.toDegrees(arrowAngle.toDouble()).toFloat(), arrowX, arrowY)

            // Offsets by half the bitmap size to centre it on the midpoint; it uses the line's
            // paint, so it shares the same transparency.
            canvas.drawBitmap(it, arrowX - it.width / 2, arrowY - it.height / 2, paint)
            canvas.restore()
        }
    }

    override fun updateStyle() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the incoming measure specs. In landscape the width is the long screen side and
        // the height the short side, and in portrait it is the other way round.
        setMeasuredDimension(if(ScreenUtils.isLandscape()) ScreenUtils.longSide() else ScreenUtils.shortSide(),
            if(ScreenUtils.isLandscape()) ScreenUtils.shortSide() else ScreenUtils.longSide())
    }
}
