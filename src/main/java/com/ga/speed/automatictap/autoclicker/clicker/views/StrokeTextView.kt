package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * A TextView whose text gets an outline, so numbers stay readable on any target image. Attributes:
 * stv_strokeIs (outline on, default true), stv_strokeColor (outline colour, default black),
 * stv_strokeWidth (outline width, default 3 px), stv_strokeTextColor (text colour) and
 * stv_strokeNumColor (text colour when the text is a number).
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var strokeEnabled = true
    var strokeColor = 0xFF000000.toInt()
    var strokeWidth = 3f
    private var numberColor: Int? = null
    private var drawingStroke = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        strokeEnabled = array.getBoolean(R.styleable.StrokeTextView_stv_strokeIs, true)
        strokeColor = array.getColor(R.styleable.StrokeTextView_stv_strokeColor, strokeColor)
        strokeWidth = array.getDimension(R.styleable.StrokeTextView_stv_strokeWidth, strokeWidth)
        if (array.hasValue(R.styleable.StrokeTextView_stv_strokeTextColor)) {
            setTextColor(array.getColor(R.styleable.StrokeTextView_stv_strokeTextColor, currentTextColor))
        }
        if (array.hasValue(R.styleable.StrokeTextView_stv_strokeNumColor)) {
            numberColor = array.getColor(R.styleable.StrokeTextView_stv_strokeNumColor, currentTextColor)
        }
        array.recycle()
    }

    /** Sets the text size in sp. */
    fun applyTextSize(sizeSp: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val number = numberColor
        val original = textColors
        drawingStroke = true
        if (number != null && text.isNotEmpty() && text.all { it.isDigit() } && currentTextColor != number) {
            setTextColor(number)
        }
        if (strokeEnabled && strokeWidth > 0) {
            // The outline is drawn first with the stroke style, then the text on top of it.
            val fill = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.strokeJoin = Paint.Join.ROUND
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
        }
        super.onDraw(canvas)
        setTextColor(original)
        drawingStroke = false
    }

    override fun invalidate() {
        // setTextColor inside onDraw would otherwise schedule endless redraws.
        if (!drawingStroke) super.invalidate()
    }
}
