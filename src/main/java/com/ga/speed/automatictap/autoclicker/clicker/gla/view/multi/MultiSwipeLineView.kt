/*
 * Draws one semi-transparent swipe line between two points, with an arrow bitmap centered on it
 * and turned to the line's direction. The end points come from XML attributes or from setLine,
 * which also redraws. Factory builds an instance in code and applies the size, color, alpha and
 * state itself. onMeasure sizes the view to the screen, so the coordinates act as screen
 * positions.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import app.util.AndroidUtils
import state.TargetViewState

class MultiSwipeLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : BaseTargetView(context, attrs, defStyleAttr, null) {
    private val paint: Paint
    var lineWidth = 40f
    var fromX = 0f
    var fromY = 0f
    var toX = 0f
    var toY = 0f
    /**
     * Decoded once in init from imageSrc, falling back to icon_swipe_fx; if decoding gives null,
     * only the line is drawn.
     */
    private val arrowBitmap: Bitmap?

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SwipeLineView, 0, 0).apply {
            fromX = getFloat(R.styleable.SwipeLineView_fromX, 0f)
            fromY = getFloat(R.styleable.SwipeLineView_fromY, 0f)
            toX = getFloat(R.styleable.SwipeLineView_toX, 0f)
            toY = getFloat(R.styleable.SwipeLineView_toY, 0f)
            lineWidth = getDimension(R.styleable.SwipeLineView_lineWidth, 40f)
            val resId = getResourceId(R.styleable.SwipeLineView_imageSrc, R.drawable.icon_swipe_fx)
            arrowBitmap = BitmapFactory.decodeResource(resources, resId)
            recycle()
        }

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(R.color.swipe_line_view)
        paint.alpha = 128
        // The stroke is narrower than lineWidth by 15dp rounded to pixels: at density 2, 15*2+0.5
        // = 30.5 truncates to 30, so a width of 40 strokes at 10.
        paint.strokeWidth = lineWidth - (15 * (context.resources?.displayMetrics?.density ?: 15f) + 0.5f).toInt()
        paint.style = Paint.Style.STROKE
    }

    override fun setState(targetViewState: TargetViewState) {
        // The identity check skips reassigning the same state object.
        if (mTargetViewState === targetViewState) return
        mTargetViewState = targetViewState
    }

    fun setLine(startX: Float, startY: Float, stopX: Float, stopY: Float) {
        fromX = startX
        fromY = startY
        toX = stopX
        toY = stopY
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(fromX, fromY, toX, toY, paint)

        arrowBitmap?.let {
            val arrowX = (fromX + toX) / 2
            val arrowY = (fromY + toY) / 2
            val startX = fromX
            val startY = fromY
            val endX = toX
            val endY = toY

            // atan2 gives the line's angle; from (0,0) to (100,100) that is 45 degrees, so the
            // arrow is turned 45 degrees around the midpoint.
            val angle = Math.atan2((endY - startY).toDouble(), (endX - startX).toDouble()).toFloat()
            canvas.save()
            canvas.rotate(
                Math.toDegrees(angle.toDouble()).toFloat(),
                arrowX.toFloat(),
                arrowY.toFloat()
            )
            // Drawing with the line paint applies its 128 alpha to the arrow as well.
            canvas.drawBitmap(
                it,
                (arrowX - it.width / 2).toFloat(),
                (arrowY - it.height / 2).toFloat(),
                paint
            )
            // Restoring undoes the rotation so later drawing is not turned.
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width: Int = AndroidUtils.screenWidth
        // Height takes the long screen side in portrait and the short side otherwise, so the view
        // keeps the screen's height in either orientation.
        val height = if (AndroidUtils.isPortrait) {
            AndroidUtils.longSide
        } else {
            AndroidUtils.shortSide
        }
        setMeasuredDimension(width, height)
    }

    object Factory{
        fun create(context: CoreService, sizeDp: Int, numberText: String, fromX: Float, fromY: Float, toX: Float, toY: Float, viewState: TargetViewState): MultiSwipeLineView {
            PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", 0)
            val targetAlpha: Float =
                PreferenceHelper.getInstance().prefs
                    .getFloat("pFloatTargetAlpha", 10f)
            val numberAlpha: Float =
                PreferenceHelper.getInstance().prefs
                    .getFloat("pFloatTargetNumberAlpha", 10f)
            val view = MultiSwipeLineView(context, null, 0)
            var color = ContextCompat.getColor(view.context, R.color.swipe_line_view)
            view.lineWidth = sizeDp.toFloat()
            // The stroke is narrower than the line width by 15dp (rounded)
            val inset = view.context?.let { 15 * (it.resources?.displayMetrics?.density ?: 15f) + 0.5f } ?: 15f
            view.paint.strokeWidth = sizeDp.toFloat() - inset.toInt()
            view.paint.color = color
            view.paint.alpha = 128
            view.invalidate()
            view.alpha = targetAlpha
            // The number text is set only when a child with that id is found.
            val tv: TextView? = view.findViewById<View>(R.id.number) as TextView?
            if (tv != null) {
                tv.text = numberText
            }
            // setLine runs after the paint is set up, so the redraw it triggers uses the final
            // points and stroke.
            view.setLine(fromX, fromY, toX, toY)
            view.setState(viewState)

            return view
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
