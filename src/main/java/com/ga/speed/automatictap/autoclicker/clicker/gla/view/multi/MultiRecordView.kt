/*
 * Records multi-finger touches as RecordTarget entries and draws them as they are made.
 * onTouchEvent opens a new target on an ACTION_DOWN that arrives while idle. It maps each platform
 * pointer id to an ever-increasing finger number and appends a GesturePoint for each down, move
 * and up, timed from the recording start. finishRecording closes the target when the last finger
 * lifts or the gesture is cancelled. The finger-keyed path, start, end and tap maps are shared
 * with onDraw, which paints every finger recorded so far as a tap marker or a numbered swipe line.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.accessibilityservice.GestureDescription
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.lorrofen.okauto.model.GesturePoint
import kotlin.math.hypot
import kotlin.math.min

class MultiRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * One recorded gesture: its points in event order, the finger numbers that took part, whether
     * it counts as a tap, and the gap before it, which finishRecording fills in.
     */
    data class RecordTarget(
        var duration: Long = 0L,
        var isTap: Boolean = true,
        val points: ArrayList<GesturePoint> = arrayListOf(),
        val fingers: ArrayList<Int> = arrayListOf()
    )

    private val linePaint: Paint
    private val textPaint: Paint
    private val circlePaint: Paint
    private val borderPaint: Paint

    private val highlightColor = Color.RED
    private var isRecording = false
    private var fingerCounter = 0
    private var startTime = 0L
    private var lastTapTime = 0L
    /**
     * Keyed by finger number, not pointer id; entries are only added, so drawing includes fingers
     * from earlier recordings.
     */
    private val paths = SparseArray<Path>()
    private val startPoints = SparseArray<Pair<Float, Float>>()
    private val endPoints = SparseArray<Pair<Float, Float>>()
    private val tapFlags = SparseBooleanArray()
    /**
     * Maps a MotionEvent pointer id to the finger number given at its down event; looking up an
     * unmapped id returns 0, which the move and up branches treat as unknown because finger
     * numbers start at 1.
     */
    private val pointerIds = SparseIntArray()

    private val targets = arrayListOf<RecordTarget>()
    /**
     * With no target yet, this returns a fresh RecordTarget on each access, so points or fingers
     * added through it are not kept in targets.
     */
    private val currentTarget: RecordTarget
        get() = targets.lastOrNull() ?: RecordTarget()

    private val currentPoints: MutableList<GesturePoint> get() = currentTarget.points
    private val currentFingers: MutableList<Int> get() = currentTarget.fingers

    init {
        val colorText = context.getColor(R.color.swipe_line_view)

        linePaint = Paint().apply {
            color = colorText
            style = Paint.Style.STROKE
            strokeWidth = 60f
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 40f
            isFakeBoldText = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        circlePaint = Paint().apply {
            style = Paint.Style.FILL
            color = colorText
            isAntiAlias = true
        }

        borderPaint = Paint().apply {
            color = highlightColor
            style = Paint.Style.STROKE
            strokeWidth = 5f
            isAntiAlias = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawFingerCount = event.pointerCount
        // Moves only visit the first MAX_STROKE_COUNT pointers, matching the cap on how many
        // fingers a target can hold.
        val limitedFingerCount = min(rawFingerCount, MAX_STROKE_COUNT)

        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        val action = event.actionMasked
        val eventTime = System.currentTimeMillis()

        if (!isRecording && action == MotionEvent.ACTION_DOWN) {
            isRecording = true
            startTime = System.currentTimeMillis()
            targets.add(RecordTarget())
        }

        when (action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Fingers past the stroke limit get no mapping, so their later moves and lift are
                // skipped too.
                if (currentFingers.size >= MAX_STROKE_COUNT) return true
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                // Finger numbers keep counting across recordings, e.g. a second two-finger
                // recording after a first uses 3 and 4, so keys in the drawing maps never collide.
                val fingerId = ++fingerCounter
                pointerIds.put(pointerId, fingerId)
                currentFingers.add(fingerId)
                val path = Path().apply { moveTo(event.getX(pointerIndex), event.getY(pointerIndex)) }
                paths.put(fingerId, path)
                startPoints.put(fingerId, x to y)
                endPoints.put(fingerId, x to y)
                tapFlags.put(fingerId, true)
                // 0 for the first finger going down, 3 for any further finger
                val gestureType = if (action == MotionEvent.ACTION_DOWN) 0 else 3
                currentPoints.add(GesturePoint(x, y, eventTime - startTime, gestureType, fingerId))
            }

            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until limitedFingerCount) {
                    val moveFingerId = pointerIds[event.getPointerId(i)].takeIf { it > 0 } ?: continue
                    val x = event.getX(i)
                    val y = event.getY(i)
                    val path = paths[moveFingerId] ?: continue
                    path.lineTo(event.getX(i), event.getY(i))
                    endPoints.put(moveFingerId, x to y)
                    val start = startPoints[moveFingerId]
                    // A finger stays a tap until it moves more than 10px from its start: from
                    // (100,100), a move to (106,108) is exactly 10 and still a tap, while
                    // (107,108) is about 10.6 and becomes a swipe.
                    if (start != null && tapFlags[moveFingerId, true]) {
                        val dist = hypot((x - start.first).toDouble(), (y - start.second).toDouble()).toFloat()
                        if (dist > 10f) tapFlags.put(moveFingerId, false)
                    }
                    currentPoints.add(GesturePoint(x, y, eventTime - startTime, 1, moveFingerId))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // An unmapped lift, such as a finger dropped by the limit, records nothing, but if
                // it is the last finger the recording still has to be closed.
                val finishFingerId = pointerIds[pointerId].takeIf { it > 0 } ?: run {
                    if (action == MotionEvent.ACTION_UP) {
                        finishRecording()
                        invalidate()
                    }
                    return true
                }

                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                paths[finishFingerId]?.apply {
                    lineTo(event.getX(pointerIndex), event.getY(pointerIndex))
                }
                endPoints.put(finishFingerId, x to y)
                // 2 for the last finger lifted, 4 for any other finger
                val gestureType = if (action == MotionEvent.ACTION_UP) 2 else 4
                currentPoints.add(GesturePoint(x, y, eventTime - startTime, gestureType, finishFingerId))
                // Freeing the pointer id matters because the platform can reuse it for a later
                // finger, which must get a new finger number.
                pointerIds.delete(pointerId)
                if (action == MotionEvent.ACTION_UP) {
                    finishRecording()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isRecording) {
                    finishRecording()
                }
            }
        }
        invalidate()
        return true
    }

    fun finishRecording() {
        // Skips a repeat call after the recording already finished, and leaves a target with no
        // points open.
        if (!isRecording || currentPoints.isEmpty()) {
            return
        }

        isRecording = false

        // Duration is the gap from the end of the previous recording to the start of this one; for
        // the first recording lastTapTime is still 0, so it stays 0.
        currentTarget.duration = lastTapTime.takeIf { it > 0 }?.let { startTime - it } ?: 0L
        // A target is a tap only with exactly one finger whose flag is still true; two fingers
        // that never moved still give false.
        currentTarget.isTap = currentFingers.singleOrNull()?.let { tapFlags[it] } == true
        currentPoints
        lastTapTime = System.currentTimeMillis()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until paths.size()) {
            val id = paths.keyAt(i)
            val path = paths.valueAt(i)
            val start = startPoints[id]
            val end = endPoints[id]
            val isTap = tapFlags[id, false]
            if (start != null && end != null) {
                val startX = start.first
                val startY = start.second
                val endX = end.first
                val endY = end.second

                // Taps show only the numbered circle at the start; swipes draw the stroked path
                // plus a green-numbered start marker and a red-numbered end marker.
                if (isTap) {
                    drawNumber(canvas, id, Pair(startX, startY), true)
                } else {
                    path?.let {
                        canvas.drawPath(it, linePaint)
                        drawNumber(canvas, id, Pair(startX, startY), true)
                        drawNumber(canvas, id, Pair(endX, endY), false)
                    }
                }
            }
        }
        borderPaint.color = highlightColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
    }

    fun drawNumber(canvas: Canvas, number: Int, pos: Pair<Float, Float>, isStart: Boolean) {
        canvas.drawCircle(pos.first, pos.second, 30f, circlePaint)
        textPaint.color = if (isStart) Color.GREEN else Color.RED
        // 13.333 is a third of the 40px text size, lowering the baseline so the centered number
        // sits roughly in the middle of the 30px circle.
        canvas.drawText(number.toString(), pos.first, pos.second + 13.333333f, textPaint)
    }

    fun setGestureRecordListener(listener: GestureRecordListener) {
        // The listener is not stored.
    }

    interface GestureRecordListener {

    }

    companion object {
        /**
         * The platform's per-gesture stroke limit; it caps both the fingers per target and the
         * pointers processed on each move.
         */
        val MAX_STROKE_COUNT = GestureDescription.getMaxStrokeCount()
    }
}
