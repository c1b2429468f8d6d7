/*
 * Draws a recorded multi-finger gesture as a floating overlay view. setGesture finds the bounding
 * box of all points, shifts each pointer's points to be relative to that box, and stores per
 * pointer a path, start point, end point and a flag for whether it ever moved. onDraw strokes each
 * moving pointer's path with numbered target drawables at both ends, gives a still pointer only
 * one label, and outlines the view with corner brackets. Factory reads display preferences and
 * must call setGestureSize before setGesture, because stroke width and offsets come from boxSize.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.GesturePoint
import skin.SkinConfig
import state.TargetViewState
import style.StyleResolver
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class MultiGestureShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    styleIndex: Int? = null,
) : BaseTargetView(context, attrs, defStyleAttr, styleIndex) {

    /**
     * Side of each square label in pixels; onMeasure adds it to the gesture bounds so labels at
     * the extreme points fit inside the view.
     */
    private var boxSize = 120
    private val cornerLength = 20f
    private val cornerPaint: Paint
    private val linePaint: Paint
    /**
     * These four arrays are keyed by pointerId and are cleared and refilled together by
     * setGesture.
     */
    private val paths = SparseArray<Path?>()
    private val startPoints = SparseArray<Pair<Float, Float>?>()
    private val endPoints = SparseArray<Pair<Float, Float>?>()
    /**
     * True when no later point of the pointer ended more than 10 px from its first point.
     */
    private val stillFlags = SparseArray<Boolean>()
    /**
     * Alpha used for label text; it is clamped to at most 255 only when drawing.
     */
    private var labelAlpha = 1
    /**
     * Gesture bounding box in the input coordinates, truncated to Int.
     */
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0
    private val gestureWidth get() = maxX - minX
    private val gestureHeight get() = maxY - minY

    /**
     * Half the label size; every stored point is drawn shifted by this plus padding so a label
     * centred on it stays inside the view.
     */
    private val viewOffset: Int
        get() = boxSize / 2

    /**
     * Screen position for the view's left edge so drawn points land on their original coordinates:
     * leftX + padding + viewOffset + (x - minX) equals x.
     */
    val leftX: Int get() = minX - padding - viewOffset
    val topY: Int get() = minY - padding - viewOffset

    var numberText: String? = null
    private var targetDrawable: Drawable? = null

    private val fillTextPaint: TextPaint = TextView(context).paint.apply {
        textSize = spToPx(28)
        color = ContextCompat.getColor(context, R.color.mainBg17)
        textAlign = Paint.Align.CENTER
    }

    private val strokeTextPaint: TextPaint = TextView(context).paint.apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        textSize = spToPx(28)
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }

    fun spToPx(sp: Int): Float {
        // Adds 0.5 for rounding; 28 sp at scaledDensity 3 gives 84.5 px.
        return sp * resources.displayMetrics.scaledDensity + 0.5f
    }

    private val gestureSize: Float
        get() {
            // The stroke is 15 dp narrower than the label; at boxSize 122 and density 2 this is
            // 122 - 30.5 = 91.5 px.
            return (boxSize - (15 * resources.displayMetrics.density + 0.5f))
        }

    fun setGestureSize(size: Int) {
        // Odd sizes are rounded up so viewOffset = boxSize / 2 is exact: 121 becomes 122 with
        // offset 61.
        boxSize = if (size % 2 != 0) {
            size + 1
        } else {
            size
        }
        linePaint.strokeWidth = gestureSize
        setPadding(padding, padding, padding, padding)
    }

    init {
        linePaint = Paint().apply {
            color = context.getColor(R.color.swipe_line_view)
            style = Paint.Style.STROKE
            strokeWidth = gestureSize
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        cornerPaint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.STROKE
            strokeWidth = 5f
            isAntiAlias = true

        }
        // A positive style index takes its drawable from StyleResolver, while the default style
        // uses the inactive swipe target.
        val drawableRes = if (mStyleIndex > 0) {
            StyleResolver.getStyleDrawable(context, mStyleIndex)
        } else {
            R.drawable.float_swipe_target_inactive

        }
        // When the style index has a skin entry, the plain inactive target is used instead of the
        // resolved style drawable.
        targetDrawable = if (SkinConfig.skinStyles.containsKey(mStyleIndex)){
            ContextCompat.getDrawable(getContext(), R.drawable.float_target_inactive)
        }else{
            ContextCompat.getDrawable(getContext(), drawableRes)

        }
        fillTextPaint.color = ContextCompat.getColor(getContext(), R.color.mainBg17)
    }

    private val padding = 20
    override fun setState(state: TargetViewState) {
        // An unchanged state returns early, so no drawable is reloaded and nothing is redrawn.
        if (mTargetViewState == state) {
            return
        }
        mTargetViewState = state
        when (state) {
            TargetViewState.DEFAULT -> {
                fillTextPaint.color = ContextCompat.getColor(getContext(), R.color.mainBg17)
                // Only the default style swaps drawables per state; a styled view keeps the
                // drawable chosen in init.
                if (mStyleIndex<=0) {
                    targetDrawable =
                        ContextCompat.getDrawable(getContext(), R.drawable.float_target_inactive)
                }
            }

            TargetViewState.RUNNING -> {
                fillTextPaint.color = ContextCompat.getColor(getContext(), R.color.mainBg17)
                if (mStyleIndex<=0) {
                    targetDrawable =
                        ContextCompat.getDrawable(getContext(), R.drawable.float_target_active)
                }
            }

            // DISABLE and COMPLETE use the same colour and drawable.
            TargetViewState.DISABLE -> {
                fillTextPaint.color = ContextCompat.getColor(getContext(), R.color.mainBg16)
                if (mStyleIndex<=0) {
                    targetDrawable =
                        ContextCompat.getDrawable(getContext(), R.drawable.float_target_disabled)
                }
            }
            TargetViewState.COMPLETE -> {
                fillTextPaint.color = ContextCompat.getColor(getContext(), R.color.mainBg16)
                if (mStyleIndex<=0) {
                    targetDrawable =
                        ContextCompat.getDrawable(getContext(), R.drawable.float_target_disabled)
                }
            }
        }
        invalidate()
    }



    /**
     * point is relative to the gesture box; adding viewOffset and padding gives the label centre
     * in view coordinates.
     */
    fun drawLabel(canvas: Canvas, index: Int, point: Pair<Float, Float>) {
        val centerX = point.first + viewOffset + paddingLeft
        val centerY = point.second + viewOffset + paddingTop
        targetDrawable?.let {
            // The drawable fills a boxSize square centred on the point.
            it.bounds = Rect(
                (centerX - viewOffset).toInt(), (centerY - viewOffset).toInt(),
                (centerX + viewOffset).toInt(), (centerY + viewOffset).toInt()
            )
            it.draw(canvas)
        }
        // When numberText is null, index + 1 is shown; onDraw passes the pointerId as index.
        val textToDraw = (numberText ?: (index + 1)).toString()
        // Adding a third of the text size to the centre moves the baseline down so the glyphs sit
        // roughly centred vertically.
        val baseY = centerY + strokeTextPaint.textSize / 3
        // 先画描边
        strokeTextPaint.color = Color.argb(
            labelAlpha.coerceAtMost(255),
            Color.red(strokeTextPaint.color),
            Color.green(strokeTextPaint.color),
            Color.blue(strokeTextPaint.color)
        )
        // The outline is drawn first so the fill drawn next covers its inner half.
        canvas.drawText(textToDraw, centerX, baseY, strokeTextPaint)
        // 再画文字本体
        canvas.drawText(textToDraw, centerX, centerY + fillTextPaint.textSize/ 3, fillTextPaint.apply {
            color = Color.argb(
                labelAlpha.coerceAtMost(255),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        })

    }

    /**
     * Paths and labels are drawn first and the corner frame last, so the frame stays on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画所有路径
        for (i in 0 until paths.size()) {
            val pointerId = paths.keyAt(i)
            val path = paths.valueAt(i)
            val start = startPoints[pointerId]
            val end = endPoints[pointerId]
            val still = stillFlags[pointerId, false]

            if (start != null && end != null) {
                val startCopy = Pair(start.first, start.second)
                val endCopy = Pair(end.first, end.second)
                // A still pointer gets only its start label, because its path would be hidden
                // under it.
                if (still) {
                    drawLabel(canvas, pointerId, startCopy)
                } else
                    path?.let {
                        // The path is copied before offset so the stored path stays in gesture
                        // coordinates for later redraws.
                        val shiftedPath = Path(it)
                        shiftedPath.offset(viewOffset.toFloat() + paddingLeft, viewOffset.toFloat() + paddingTop)
                        canvas.drawPath(shiftedPath, linePaint)
                        // Labels come after the path so they cover its rounded ends, and the end
                        // label is drawn over the start label where they overlap.
                        drawLabel(canvas, pointerId, startCopy)
                        drawLabel(canvas, pointerId, endCopy)
                    }
                }
        }

        // 画框
        val w = width
        val h = height
        // Builds four L-shaped brackets, each with arms cornerLength long, one at each corner of
        // the view.
        val corner = Path().apply {
            moveTo(0f, cornerLength)
            lineTo(0f, 0f)
            lineTo(cornerLength, 0f)
            moveTo(w - cornerLength, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), cornerLength)
            moveTo(w.toFloat(), h - cornerLength)
            lineTo(w.toFloat(), h.toFloat())
            lineTo(w - cornerLength, h.toFloat())
            moveTo(cornerLength, h.toFloat())
            lineTo(0f, h.toFloat())
            lineTo(0f, h - cornerLength)
        }
        canvas.drawPath(corner, cornerPaint)

    }

    /**
     * Size ignores the measure specs: gesture span plus one label plus padding. A 200 by 50 span
     * with boxSize 120 and padding 20 gives 360 by 210.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量宽高
        val realWidth = gestureWidth + boxSize + paddingLeft + paddingRight
        val realHeight = gestureHeight + boxSize + paddingTop + paddingBottom
        setMeasuredDimension(realWidth, realHeight)
    }


    fun setGesture(points: List<GesturePoint>) {
        // 重置数据
        minX = 0
        maxX = 0
        minY = 0
        maxY = 0
        // Points (100,200) and (300,250) give minX 100, maxX 300, minY 200 and maxY 250.
        for ((i, o) in points.withIndex()) {
            val x = o.x.toInt()
            val y = o.y.toInt()
            // The bounds are seeded from the first point before the min/max step.
            if (i == 0) {
                minX = x
                maxX = x
                minY = y
                maxY = y
            }
            minX = min(minX, x)
            maxX = max(maxX, x)
            minY = min(minY, y)
            maxY = max(maxY, y)

        }
        paths.clear()
        startPoints.clear()
        endPoints.clear()
        stillFlags.clear()

        // 按 pointerId 分组
        val grouped = (points.groupBy { it.pointerId })
        for ((pointerId, ints) in grouped) {
            if (ints.isEmpty()) continue
            val path = Path()
            var startX = 0f
            var startY = 0f
            var still = true
            var isFirst = true

            for (t in ints) {
                // Coordinates become relative to the box top-left, so (300,250) above becomes
                // (200,50).
                val x = t.x - minX
                val y = t.y - minY

                if (isFirst) {
                    path.moveTo(x, y)
                    startX = x
                    startY = y
                    isFirst = false
                } else {
                    path.lineTo(x, y)
                    // Once a point lies more than 10 px from the start, the flag stays false; an
                    // offset of (6,8) is exactly 10 and still counts as still.
                    if (still) {
                        val dist = hypot((x - startX).toDouble(), (y - startY).toDouble()).toFloat()
                        if (dist > 10f) {
                            still = false
                        }
                    }
                }
            }
            paths.put(pointerId, path)
            startPoints.put(pointerId, Pair(startX, startY))
            // The end label uses the pointer's last point, not the farthest one.
            endPoints.put(pointerId, Pair(ints.last().x- minX, ints.last().y-minY))
            stillFlags.put(pointerId, still)
        }

        // 设置容器绘制区域
        setPadding(padding, padding, padding, padding)
        invalidate()
    }

    object Factory {
        fun create(
            context: CoreService,
            points: List<GesturePoint>,
            sizeDp: Int,
            numberStr: String,
            viewState: TargetViewState,
            callback: ((MultiGestureShowView) -> Unit)?,
        ): MultiGestureShowView {

            // Style, alpha and text size come from shared preferences, with the defaults shown
            // when a key is unset.
            val styleIndex = PreferenceHelper.getInstance().prefs
                .getInt("pMultiStepStyleIndex", 0)
            val pFloatTargetAlpha =
                PreferenceHelper.getInstance().prefs.getFloat(
                    "pFloatTargetAlpha",
                    10f
                )
            val pFloatTargetNumberAlpha =
                PreferenceHelper.getInstance().prefs.getFloat(
                    "pFloatTargetNumberAlpha",
                    10f)
            val pFloatTargetTextSize =
                PreferenceHelper.getInstance().prefs.getInt(
                    "pFloatTargetTextSize",
                    5)
            // Text size is stored as an offset from 18 sp, so the default 5 gives 23 sp.
            val pFloatTargetTextSizeUp = pFloatTargetTextSize + 18
            val view = MultiGestureShowView(context, styleIndex = styleIndex).apply {
                setGestureSize(sizeDp)
                this.alpha = pFloatTargetAlpha
                this.numberText = numberStr
                fillTextPaint.textSize = spToPx(pFloatTargetTextSizeUp)
                strokeTextPaint.textSize = spToPx(pFloatTargetTextSizeUp)
                // The default number alpha 10 gives 2550, which drawLabel clamps to 255.
                labelAlpha = (pFloatTargetNumberAlpha * 255).toInt()

                setState(viewState)

                setGesture(points)

            }
            // A click passes the view to the callback; a null callback does nothing.
            view.setOnClick(true) {
                callback?.invoke(view)
            }
            return view
        }
    }
}
