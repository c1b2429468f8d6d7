package com.ga.speed.automatictap.autoclicker.clicker.gla.view.record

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
import kotlin.math.max

/**
 * The full-screen recorder of the recording mode (MultiRecordView completed): it records the
 * user's touches, one gesture at a time, and hands each finished gesture to its
 * [gestureRecordListener] as a [RecordTarget]. Until the listener calls the done callback (the
 * gesture has been replayed and saved) the view takes no new gesture.
 *
 * Between gestures it measures the wait: [waitDuration] is the time since the last gesture was
 * done ([endTime]), less the time spent paused; a new gesture's [RecordTarget.duration] is that
 * wait, so a replay keeps the user's rhythm.
 */
class RecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * One recorded gesture. duration is the wait between the end of the previous gesture and the
     * start of this one. points holds every sample in arrival order (timestamps in ms from the
     * gesture's start), and fingers lists the finger ids used in it.
     */
    data class RecordTarget(
        var duration: Long = 0L,
        var isTap: Boolean = true,
        val points: ArrayList<GesturePoint> = arrayListOf(),
        val fingers: ArrayList<Int> = arrayListOf()
    )

    /**
     * Events of the recorder. The view itself reports onRecordFinished (a gesture was recorded)
     * and onRecordReset (a gesture used more fingers than one dispatched gesture may have); the
     * record menu reports the others through the view's listener.
     */
    interface GestureRecordListener {
        /** The record menu undid the last recorded step. */
        fun onRecordStopped() {}

        /** A gesture reached the platform's stroke limit; the extra fingers were not recorded. */
        fun onRecordReset() {}

        /** The record menu closed the recorder; a gesture in progress is not kept. */
        fun onRecordCanceled() {}

        /** A gesture was recorded; call done once it has been replayed and saved. */
        fun onRecordFinished(target: RecordTarget, done: () -> Unit)
    }

    @JvmField
    var gestureRecordListener: GestureRecordListener? = null

    /** When the last gesture was done (ms); 0 before the first one. */
    @JvmField
    var endTime = 0L

    /** Time paused since [endTime] (ms), including a pause in progress. */
    val pausedDuration: Long
        get() = pausedTotal + if (pausedAt > 0) System.currentTimeMillis() - pausedAt else 0L

    /** True while a gesture is being recorded or waits to be saved. */
    var isRecording = false
        private set

    /** The wait since the last gesture, without the paused time; 0 before the first gesture. */
    val waitDuration: Long
        get() = if (endTime > 0) max(0L, System.currentTimeMillis() - endTime - pausedDuration) else 0L

    private val linePaint: Paint
    private val textPaint: Paint
    private val circlePaint: Paint
    private val borderPaint: Paint

    private val highlightColor = Color.RED
    private var awaitingSave = false
    private var pausedAt = 0L
    private var pausedTotal = 0L
    private var fingerCounter = 0
    private var startTime = 0L
    private var limitReported = false
    private val paths = SparseArray<Path>()
    private val startPoints = SparseArray<Pair<Float, Float>>()
    private val endPoints = SparseArray<Pair<Float, Float>>()
    private val tapFlags = SparseBooleanArray()
    private val pointerIds = SparseIntArray()

    private var currentTarget = RecordTarget()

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

    /** Holds the wait clock, e.g. while a dialog of the record menu is open. */
    fun pause() {
        if (pausedAt == 0L) pausedAt = System.currentTimeMillis()
    }

    /** Continues after pause(); the paused time does not count into the wait. */
    fun resume() {
        if (pausedAt > 0) {
            pausedTotal += System.currentTimeMillis() - pausedAt
            pausedAt = 0L
        }
    }

    /** Starts a new wait now, e.g. after the record menu added a step of its own. */
    fun restart() {
        pausedAt = 0L
        pausedTotal = 0L
        endTime = System.currentTimeMillis()
        awaitingSave = false
        isRecording = false
    }

    /** Forgets everything recorded and drawn. */
    fun reset() {
        isRecording = false
        awaitingSave = false
        endTime = 0L
        pausedAt = 0L
        pausedTotal = 0L
        fingerCounter = 0
        limitReported = false
        currentTarget = RecordTarget()
        paths.clear()
        startPoints.clear()
        endPoints.clear()
        tapFlags.clear()
        pointerIds.clear()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A gesture waiting to be saved blocks the next one.
        if (awaitingSave) return true
        val action = event.actionMasked
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        // Timestamps use the wall clock, as startTime does, so point times are milliseconds since
        // the gesture began.
        val eventTime = System.currentTimeMillis()

        // A new target starts only on a first finger down while idle; later downs in the same
        // gesture join it.
        if (!isRecording && action == MotionEvent.ACTION_DOWN) {
            resume()
            isRecording = true
            limitReported = false
            currentTarget = RecordTarget(duration = waitDuration)
            startTime = eventTime
        }
        if (!isRecording) return true

        when (action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A rejected pointer gets no pointerIds entry, so its MOVE and UP events are
                // skipped.
                if (currentTarget.fingers.size >= MAX_STROKE_COUNT) {
                    if (!limitReported) {
                        limitReported = true
                        gestureRecordListener?.onRecordReset()
                    }
                    return true
                }
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                // Finger ids start at 1 and are never reused, so 0 from pointerIds means unmapped,
                // and ids stay unique across targets.
                val fingerId = ++fingerCounter
                pointerIds.put(pointerId, fingerId)
                currentTarget.fingers.add(fingerId)
                paths.put(fingerId, Path().apply { moveTo(x, y) })
                startPoints.put(fingerId, x to y)
                endPoints.put(fingerId, x to y)
                tapFlags.put(fingerId, true)
                // 0 for the first finger going down, 3 for any further finger
                val gestureType = if (action == MotionEvent.ACTION_DOWN) GesturePoint.ACTION_DOWN else GesturePoint.ACTION_POINTER_DOWN
                currentTarget.points.add(GesturePoint(x, y, eventTime - startTime, gestureType, fingerId))
            }

            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.pointerCount) {
                    val moveFingerId = pointerIds[event.getPointerId(i)].takeIf { it > 0 } ?: continue
                    val x = event.getX(i)
                    val y = event.getY(i)
                    val path = paths[moveFingerId] ?: continue
                    path.lineTo(x, y)
                    endPoints.put(moveFingerId, x to y)
                    val start = startPoints[moveFingerId]
                    // A finger stays a tap until it strays more than 10 px from its start, and a
                    // cleared flag never returns to true.
                    if (start != null && tapFlags[moveFingerId, true]) {
                        val dist = hypot((x - start.first).toDouble(), (y - start.second).toDouble()).toFloat()
                        if (dist > 10f) tapFlags.put(moveFingerId, false)
                    }
                    currentTarget.points.add(GesturePoint(x, y, eventTime - startTime, GesturePoint.ACTION_MOVE, moveFingerId))
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val finishFingerId = pointerIds[pointerId].takeIf { it > 0 }
                if (finishFingerId != null) {
                    val x = event.getX(pointerIndex)
                    val y = event.getY(pointerIndex)
                    paths[finishFingerId]?.lineTo(x, y)
                    endPoints.put(finishFingerId, x to y)
                    // 2 for the last finger lifted, 4 for any other finger
                    val gestureType = if (action == MotionEvent.ACTION_UP) GesturePoint.ACTION_UP else GesturePoint.ACTION_POINTER_UP
                    currentTarget.points.add(GesturePoint(x, y, eventTime - startTime, gestureType, finishFingerId))
                    // Android reuses pointer ids for later fingers, so the mapping is dropped when
                    // this finger lifts.
                    pointerIds.delete(pointerId)
                }
                if (action == MotionEvent.ACTION_UP) {
                    finishRecording()
                }
            }

            MotionEvent.ACTION_CANCEL -> finishRecording()
        }
        invalidate()
        return true
    }

    /**
     * Ends the gesture in progress and hands it to the listener; the view waits for the
     * listener's done callback before it records again.
     */
    fun finishRecording() {
        if (!isRecording) return
        pointerIds.clear()
        val target = currentTarget
        if (target.points.isEmpty()) {
            isRecording = false
            return
        }
        // A tap needs exactly one finger that never passed the 10 px threshold.
        target.isTap = target.fingers.singleOrNull()?.let { tapFlags[it] } == true
        val listener = gestureRecordListener
        if (listener == null) {
            restart()
            return
        }
        awaitingSave = true
        listener.onRecordFinished(target) {
            // The next wait is measured from the moment the gesture was saved.
            restart()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every finger recorded since the last reset is drawn.
        for (i in 0 until paths.size()) {
            val id = paths.keyAt(i)
            val path = paths.valueAt(i)
            val start = startPoints[id]
            val end = endPoints[id]
            val isTap = tapFlags[id, false]
            if (start != null && end != null) {
                if (isTap) {
                    drawNumber(canvas, id, start, true)
                } else {
                    path?.let {
                        canvas.drawPath(it, linePaint)
                        drawNumber(canvas, id, start, true)
                        drawNumber(canvas, id, end, false)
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
        // The baseline is lowered by a third of the 40 px text size, which roughly centres the
        // digits in the 30 px circle.
        canvas.drawText(number.toString(), pos.first, pos.second + 13.333333f, textPaint)
    }

    companion object {
        /**
         * The platform limit on strokes in one dispatched gesture; it bounds how many fingers one
         * gesture may use.
         */
        val MAX_STROKE_COUNT = GestureDescription.getMaxStrokeCount()
    }
}
