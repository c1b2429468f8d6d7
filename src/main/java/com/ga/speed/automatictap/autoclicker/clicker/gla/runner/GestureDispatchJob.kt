package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.accessibilityservice.GestureDescription
import android.graphics.Path
import android.util.SparseArray
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.DurationInfo
import com.lorrofen.okauto.model.GesturePoint
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import app.task.FloatWindow
import app.task.FloatWindow2
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.helper.AppHelper
import com.lorrofen.okauto.clicker.overlay.DefaultConfigs

/**
 * Replays the recorded points as an accessibility gesture, waits for it to finish, then saves it
 * as a new step. points must not be empty, because first() throws on an empty list.
 */
class GestureDispatchJob(
    private val runner: ActionRunner,
    private val points: List<GesturePoint>,
    private val window: FloatWindow2,
    private val completed: () -> Unit,
    private val isTap: Boolean,
    private val target: RecordView.RecordTarget
) {

    /**
     * Runs on the main thread from run(). A tap becomes one click at the first point. Anything
     * else becomes a gesture over the whole point list.
     */
    class AddRecordedStep(
        private val completed: () -> Unit,
        private val runner: ActionRunner,
        private val window: FloatWindow2,
        private val isTap: Boolean,
        private val points: List<GesturePoint>,
        private val target: RecordView.RecordTarget
    ) {
        fun run() {
            completed.invoke()
            runner.views.get(runner.menuViewTag)?.show()
            window.show()
            val action = if (isTap) {
                // Hold time is the latest timestamp minus the first one. For example, timestamps
                // 1000, 1080 and 1120 give a 120 ms hold.
                val endTimestamp = run {
                    var max = points.first().timestamp
                    points.forEach {
                        if (max < it.timestamp) {
                            max = it.timestamp
                        }
                    }
                    max
                }
                val last = endTimestamp - points.first().timestamp
                val x = points.first().x
                val y = points.first().y
                ActionModel(
                    command = ActionType.SCREEN_CLICK,
                    param = Param.ScreenClick(x, y),
                    config = DefaultConfigs.defaultActionConfig().copyConfig().also {
                        it.touchHoldDuration = DurationInfo(last)
                    }
                )
            } else {
                ActionModel(
                    command = ActionType.SCREEN_GESTURE,
                    param = Param.ScreenGesture(points),
                    config = DefaultConfigs.defaultActionConfig().copyConfig()
                )
            }

            // Read before the add, so pos is the index the new step will occupy.
            val pos = ClickerState.task.steps.size
            val stepModel = StepModel().apply {
                isSync = false
                actions.add(action)
            }
            ClickerState.task.steps.add(stepModel)
            // The step config is resolved only after the step has been added to the task.
            AppHelper.resolveStepConfig(stepModel).initialDelay = DurationInfo(target.duration)
            runner.addStepViews(stepModel, pos, true)
        }

    }

    /**
     * Hides the overlay and the menu view under menuViewTag. Returns null when no view is
     * registered under that tag.
     */
    class PrepareRecordStep(
        private val window: FloatWindow2,
        private val runner: ActionRunner
    ) {

        fun run(): FloatWindow? {
            window.hide()
            return runner.views.get(runner.menuViewTag)?.also { it.hide() }
        }

    }

    /**
     * Order matters: hide on the main thread, pause, dispatch, wait out the recorded span, then
     * restore the UI and add the step.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            PrepareRecordStep(window, runner).run()
        }
        delay(100)
        // Each pointerId gets its own bucket, kept in input order, and each bucket becomes one
        // stroke.
        val grouped = android.util.SparseArray<MutableList<GesturePoint>>()
        for (point in points) {
            var bucket = grouped.get(point.pointerId)
            if (bucket == null) {
                bucket = mutableListOf()
                grouped.put(point.pointerId, bucket)
            }
            bucket.add(point)
        }
        if (grouped.size() != 0) {
            val builder = GestureDescription.Builder()
            var duration = 1L
            for (i in 0 until grouped.size()) {
                grouped.keyAt(i)
                val pts = grouped.valueAt(i)
                if (pts.isNotEmpty()) {
                    val path = Path()
                    var firstDown = true
                    var startTime = 0L
                    pts.forEach { point ->
                        val x = max(point.x, 0f)
                        val y = max(point.y, 0f)
                        when (point.action) {
                            0, 3 -> {
                                // Only the first matching point starts the path and sets the
                                // stroke start. Later points extend it with lineTo.
                                if (firstDown) {
                                    path.moveTo(x, y)
                                    startTime = point.timestamp
                                    firstDown = false
                                } else {
                                    path.lineTo(x, y)
                                }
                            }
                            1, 2, 4 -> path.lineTo(x, y)
                            else -> Unit
                        }
                    }
                    // Stroke length runs from the first start point to the last point, with a
                    // minimum of 1 ms because StrokeDescription needs a positive duration. Start
                    // 1000 and last 1250 give 250 ms, and equal timestamps give 1.
                    val size = (pts.last().timestamp - startTime).toInt()
                    val duration2 = if (size < 1) 1 else size
                    if (duration2 >= duration) {
                        duration = duration2.toLong()
                    }
                    builder.addStroke(GestureDescription.StrokeDescription(path, if (startTime < 0L) 0L else startTime, duration2.toLong()))
                }
            }
            val service = runner.service
            service.dispatchGesture(builder.build(), null, null)
        }
        // Waits the full recorded span before the step is added, so the menu reappears after the
        // gesture. Timestamps 500 to 900 mean a 400 ms wait.
        val first = points.first()
        val endTimestamp = points.fold(points.first().timestamp) { max, point ->
            if (max < point.timestamp) point.timestamp else max
        }
        delay(endTimestamp - first.timestamp)
        withContext(Dispatchers.Main) {
            AddRecordedStep(completed, runner, window, isTap, points, target).run()
        }
    }
}
