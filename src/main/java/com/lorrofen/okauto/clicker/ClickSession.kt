package com.lorrofen.okauto.clicker

import action.ActionType
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.os.Looper
import android.os.PowerManager
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.GesturePoint
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskModel
import command.CommandType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import progress.PausedState
import progress.Progress
import progress.ScriptIdleState
import progress.ScriptRunningState
import progress.ScriptState
import progress.ScriptStoppedState
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * The click engine (OkClickerController): plays ClickerState.task on the accessibility service.
 *
 * A run loops over the task's cycles; each cycle plays every enabled step in order, and each step
 * plays its actions. Clicks, swipes and gestures go through dispatchGesture and the engine waits
 * for the gesture's callback; key actions go through performGlobalAction and app launches through
 * an intent. Delays, repeats, hold and swipe durations, random offsets and the stop conditions
 * (cycle count, total time, stop time) come from the task, step and action configs. The run state
 * is published in ClickerState.panel and sent to ClickerRegistry.actionListeners; step progress
 * goes to ClickerRegistry.inputListeners. Listeners are called on the main thread.
 *
 * All work runs on [dispatcher] (the main thread unless a test passes its own), so the task and
 * the progress are only touched from one thread.
 */
class ClickSession @JvmOverloads constructor(
    private val service: AccessibilityService,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    private var job: Job? = null
    private var progress = Progress(null)

    @Volatile
    private var paused = false
    private var resumeSignal: CompletableDeferred<Unit>? = null

    val isRunning: Boolean
        get() = job?.isActive == true && !paused

    val isPaused: Boolean
        get() = job?.isActive == true && paused

    /**
     * Starts playing ClickerState.task from its first step. A paused run is resumed instead (the
     * panels' play buttons call start()); a running one is left alone. A task without an enabled
     * step with actions ends at once.
     */
    fun start() {
        if (job?.isActive == true) {
            if (paused) resume()
            return
        }
        val task = ClickerState.task
        val run = Progress(task)
        run.stepCount = task.steps.size
        run.loopStartTime = System.currentTimeMillis()
        progress = run
        paused = false
        resumeSignal = null
        publish(ScriptRunningState(run))
        job = scope.launch {
            try {
                play(task, run)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                report(
                    if (e is NullPointerException) CommandType.COMMAND_RUN_NULL_POINTER
                    else CommandType.COMMAND_RUN_ERROR,
                    e
                )
            } finally {
                finish(run)
            }
        }
    }

    /** Ends the run; the state becomes ScriptStoppedState. */
    fun stop() {
        val running = job
        if (running == null || !running.isActive) return
        running.cancel()
        resumeSignal?.cancel()
        // The stopped state is published now; the job's own finish() then finds it done.
        finish(progress)
    }

    /** Holds the run before its next action or delay; resume() continues it. */
    fun pause() {
        if (job?.isActive != true || paused) return
        paused = true
        val run = progress
        if (run.loopStartTime > 0) {
            run.loopDuration += System.currentTimeMillis() - run.loopStartTime
            run.loopStartTime = 0
        }
        publish(PausedState(run))
    }

    /** Continues a paused run, or starts a new one when none is active. */
    fun resume() {
        if (job?.isActive != true) {
            start()
            return
        }
        if (!paused) return
        paused = false
        val run = progress
        run.loopStartTime = System.currentTimeMillis()
        publish(ScriptRunningState(run))
        resumeSignal?.complete(Unit)
        resumeSignal = null
    }

    /** The user touched a floating window while the task plays: the run stops. */
    fun onScreenTouched() {
        if (isRunning) stop()
    }

    /**
     * Plays one action outside a run (e.g. the key and app actions that the recorder adds), after
     * [initialDelayMs], and reports whether it was performed.
     */
    @JvmOverloads
    fun runAction(action: ActionModel, onComplete: (Boolean) -> Unit, initialDelayMs: Long = 0L) {
        scope.launch {
            var done = false
            try {
                if (initialDelayMs > 0) delay(initialDelayMs)
                val config = action.config ?: ClickerState.task.actionConfig
                done = perform(listOf(action), config)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                report(CommandType.COMMAND_RUN_ERROR, e)
            }
            onMain { onComplete(done) }
        }
    }

    // ---- the run ----

    private suspend fun play(task: TaskModel, run: Progress) {
        val taskConfig = task.config
        var cycle = 0L
        while (true) {
            cycle++
            run.setLoopCount(cycle)
            onMain { ClickerRegistry.inputListeners.forEach { it.onCycleCountChanged(cycle) } }
            var played = false
            var waiting = false
            val steps = task.steps.toList()
            for ((index, step) in steps.withIndex()) {
                if (!checkWait(this, false) || stopConditionReached(task)) return
                if (!step.isEnable || step.actions.none { it.isEnable }) continue
                val config = stepConfig(step, task)
                // A step waits the given number of cycles before it takes part.
                if (config.targetWaitCycles > 0 && cycle - 1 < config.targetWaitCycles) {
                    waiting = true
                    continue
                }
                val runs = run.stepRunRecord[index] ?: 0L
                if (config.targetRunCount > 0 && runs >= config.targetRunCount) continue
                if (playStep(task, step, index, config, steps.size, run)) played = true
                if (config.targetRunCount > 0 && (run.stepRunRecord[index] ?: 0L) >= config.targetRunCount) {
                    run.stepOverRecord.add(index)
                }
            }
            // A cycle that played nothing, with no step waiting for a later cycle, would loop for
            // ever without doing anything.
            if (!played && !waiting) return
            if (taskConfig.loopTargetRunCount > 0 && cycle >= taskConfig.loopTargetRunCount) return
            if (stopConditionReached(task)) return
            waitFor(if (played) taskConfig.loopInterval.durationMs else max(taskConfig.loopInterval.durationMs, 1L))
        }
    }

    /** Plays one step (all its repeats); returns whether any action was performed. */
    private suspend fun playStep(
        task: TaskModel, step: StepModel, index: Int, config: StepConfig, total: Int, run: Progress
    ): Boolean {
        waitFor(config.initialDelay.randomDurationMs(config.randomInitialDelay.durationMs))
        if (!checkWait(this, false)) return false
        run.stepPosition = index
        run.runningSteps.add(index)
        onMain {
            ClickerRegistry.inputListeners.forEach {
                it.onStepStart(index)
                it.onProgress(index + 1, total)
            }
        }
        var played = false
        try {
            val repeats = max(1, config.repeatCount)
            for (r in 0 until repeats) {
                val actions = step.actions.filter { it.isEnable }
                if (step.isSync) {
                    // All actions of a sync step touch the screen at the same time. The round then
                    // waits the step's interval (the delay the sync screens show); the action
                    // interval only parts the repeats.
                    val actionConfig = actionConfig(actions.first(), step, task)
                    for (i in 0 until max(1, actionConfig.repeatCount)) {
                        if (i > 0) waitFor(actionConfig.interval.randomDurationMs(actionConfig.randomInterval.durationMs))
                        if (!checkWait(this, false) || stopConditionReached(task)) return played
                        if (perform(actions, actionConfig, step, task)) played = true
                    }
                } else {
                    for (action in actions) {
                        val actionConfig = actionConfig(action, step, task)
                        for (i in 0 until max(1, actionConfig.repeatCount)) {
                            if (!checkWait(this, false) || stopConditionReached(task)) return played
                            if (perform(listOf(action), actionConfig, step, task)) played = true
                            waitFor(actionConfig.interval.randomDurationMs(actionConfig.randomInterval.durationMs))
                        }
                    }
                }
                waitFor(config.interval.randomDurationMs(config.randomInterval.durationMs))
            }
        } finally {
            run.stepRunRecord[index] = (run.stepRunRecord[index] ?: 0L) + 1
            run.runningSteps.remove(index)
            onMain { ClickerRegistry.inputListeners.forEach { it.onStepEnd(index) } }
        }
        return played
    }

    /**
     * Performs the given actions once: screen actions together in one gesture, key actions and
     * app launches one after the other. Returns whether something was performed.
     */
    private suspend fun perform(
        actions: List<ActionModel>, config: ActionConfig, step: StepModel? = null, task: TaskModel? = null
    ): Boolean {
        val builder = GestureDescription.Builder()
        var strokes = 0
        var gestureMs = 0L
        var performed = false
        for (action in actions) {
            val own = if (task != null && step != null) actionConfig(action, step, task) else config
            when (action.command) {
                ActionType.SCREEN_CLICK, ActionType.SCREEN_SWIPE, ActionType.SCREEN_GESTURE -> {
                    for (stroke in strokesOf(action, own)) {
                        if (strokes >= GestureDescription.getMaxStrokeCount()) break
                        builder.addStroke(stroke)
                        strokes++
                        gestureMs = max(gestureMs, stroke.startTime + stroke.duration)
                    }
                }
                ActionType.KEY_ACTION_BACK, ActionType.KEY_ACTION_HOME, ActionType.KEY_ACTION_RECENTS -> {
                    if (service.performGlobalAction(globalActionOf(action.command))) performed = true
                    waitFor(KEY_ACTION_SETTLE_MS)
                }
                ActionType.APP_LAUNCH -> {
                    if (launchApp(action.param)) performed = true
                    waitFor(KEY_ACTION_SETTLE_MS)
                }
                ActionType.UNKNOWN -> Unit
            }
        }
        if (strokes > 0) {
            when (dispatch(builder.build(), gestureMs)) {
                GestureResult.COMPLETED, GestureResult.CANCELLED -> performed = true
                GestureResult.REJECTED -> {
                    report(CommandType.COMMAND_GESTURE_REJECTED, null)
                    stop()
                }
            }
        }
        return performed
    }

    /** The strokes of one screen action, with its random offset and durations applied. */
    private fun strokesOf(action: ActionModel, config: ActionConfig): List<GestureDescription.StrokeDescription> {
        val radius = config.randomRadius
        val maxMs = GestureDescription.getMaxGestureDuration()
        return when (val param = action.param) {
            is Param.ScreenClick -> {
                val path = Path()
                path.moveTo(offset(param.x, radius), offset(param.y, radius))
                val hold = config.touchHoldDuration.randomDurationMs(config.randomTouchDuration.durationMs)
                listOf(GestureDescription.StrokeDescription(path, 0L, hold.coerceIn(1L, maxMs)))
            }
            is Param.ScreenSwipe -> {
                val path = Path()
                path.moveTo(offset(param.fromX, radius), offset(param.fromY, radius))
                path.lineTo(offset(param.toX, radius), offset(param.toY, radius))
                val duration = config.swipeDuration.randomDurationMs(config.randomTouchDuration.durationMs)
                listOf(GestureDescription.StrokeDescription(path, 0L, duration.coerceIn(1L, maxMs)))
            }
            is Param.ScreenGesture -> gestureStrokes(param.points, maxMs)
            else -> {
                report(CommandType.COMMAND_RUN_NULL_POINTER, NullPointerException("no screen param for " + action.command))
                emptyList()
            }
        }
    }

    /**
     * A recorded gesture: one stroke per pointer, each starting at its first down point, timed
     * from the gesture's first point.
     */
    private fun gestureStrokes(points: List<GesturePoint>, maxMs: Long): List<GestureDescription.StrokeDescription> {
        if (points.isEmpty()) return emptyList()
        val origin = points.minOf { it.timestamp }
        return points.groupBy { it.pointerId }.values.mapNotNull { pts ->
            val path = Path()
            var started = false
            var start = 0L
            for (point in pts) {
                val x = max(point.x, 0f)
                val y = max(point.y, 0f)
                if (!started) {
                    path.moveTo(x, y)
                    start = point.timestamp - origin
                    started = true
                } else {
                    path.lineTo(x, y)
                }
            }
            if (!started || start >= maxMs) return@mapNotNull null
            val duration = (pts.last().timestamp - origin - start).coerceIn(1L, maxMs - start)
            GestureDescription.StrokeDescription(path, start, duration)
        }
    }

    private fun offset(value: Float, radius: Int): Float {
        if (radius <= 0) return value
        return max(0f, value + Random.nextInt(-radius, radius + 1))
    }

    private enum class GestureResult { COMPLETED, CANCELLED, REJECTED }

    /** Dispatches the gesture and suspends until the system reports its end. */
    private suspend fun dispatch(gesture: GestureDescription, durationMs: Long): GestureResult {
        val result = withTimeoutOrNull(durationMs + GESTURE_TIMEOUT_MS) {
            suspendCancellableCoroutine { cont ->
                val callback = object : AccessibilityService.GestureResultCallback() {
                    override fun onCompleted(gestureDescription: GestureDescription?) {
                        if (cont.isActive) cont.resume(GestureResult.COMPLETED)
                    }

                    override fun onCancelled(gestureDescription: GestureDescription?) {
                        if (cont.isActive) cont.resume(GestureResult.CANCELLED)
                    }
                }
                val accepted = try {
                    service.dispatchGesture(gesture, callback, null)
                } catch (e: Exception) {
                    false
                }
                if (!accepted && cont.isActive) cont.resume(GestureResult.REJECTED)
            }
        }
        return result ?: GestureResult.CANCELLED
    }

    private fun launchApp(param: Param?): Boolean {
        val key = param as? Param.KeyAction
        val packageName = key?.packageName
        if (packageName.isNullOrEmpty()) {
            report(CommandType.COMMAND_APP_LAUNCH_FAILED, NullPointerException("no package to launch"))
            return false
        }
        return try {
            val className = key.className
            val intent = if (!className.isNullOrEmpty()) {
                Intent(Intent.ACTION_MAIN).setClassName(packageName, className)
            } else {
                service.packageManager.getLaunchIntentForPackage(packageName)
            }
            if (intent == null) {
                report(CommandType.COMMAND_APP_LAUNCH_FAILED, IllegalStateException("$packageName has no launch intent"))
                false
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                service.startActivity(intent)
                true
            }
        } catch (e: Exception) {
            report(CommandType.COMMAND_APP_LAUNCH_FAILED, e)
            false
        }
    }

    private fun globalActionOf(type: ActionType): Int = when (type) {
        ActionType.KEY_ACTION_HOME -> AccessibilityService.GLOBAL_ACTION_HOME
        ActionType.KEY_ACTION_RECENTS -> AccessibilityService.GLOBAL_ACTION_RECENTS
        else -> AccessibilityService.GLOBAL_ACTION_BACK
    }

    // ---- configs and conditions ----

    private fun stepConfig(step: StepModel, task: TaskModel): StepConfig = step.config ?: task.stepConfig

    private fun actionConfig(action: ActionModel, step: StepModel, task: TaskModel): ActionConfig =
        action.config ?: step.actionConfig ?: task.actionConfig

    /** The total-time and stop-time conditions of the task. */
    private fun stopConditionReached(task: TaskModel): Boolean {
        val config = task.config
        val total = config.loopTargetDuration.durationMs
        if (total > 0 && progress.currentLoopDuration() >= total) return true
        val stopAt = config.loopTargetTimestamp
        return stopAt != null && stopAt > 0 && System.currentTimeMillis() >= stopAt
    }

    private fun screenLocked(): Boolean {
        val keyguard = service.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val power = service.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return keyguard?.isKeyguardLocked == true || power?.isInteractive == false
    }

    /** Waits, in steps, so that a stop condition or a pause is seen during long delays. */
    private suspend fun waitFor(ms: Long) {
        if (ms <= 0) return
        var left = ms
        while (left > 0) {
            val slice = min(left, WAIT_SLICE_MS)
            delay(slice)
            left -= slice
            if (left > 0 && stopConditionReached(ClickerState.task)) return
        }
    }

    // ---- state and listeners ----

    private fun finish(run: Progress) {
        if (run !== progress) return
        if (ClickerState.panel is ScriptStoppedState && ClickerState.panel.progress === run) return
        if (run.loopStartTime > 0) {
            run.loopDuration += System.currentTimeMillis() - run.loopStartTime
            run.loopStartTime = 0
        }
        run.runningSteps.clear()
        paused = false
        publish(ScriptStoppedState(run))
    }

    private fun publish(state: ScriptState) {
        ClickerState.INSTANCE.setPanel(state)
        onMain { ClickerRegistry.actionListeners.forEach { it.onStateChanged(state) } }
    }

    private fun report(type: CommandType, throwable: Throwable?) {
        type.throwable = throwable
        onMain { ClickerRegistry.actionListeners.forEach { it.onCommand(type) } }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else ClickerRegistry.mainHandler.post(block)
    }

    /** Resets the published state to idle, e.g. when a new task is set. */
    fun reset() {
        stop()
        progress = Progress(null)
        publish(ScriptIdleState(progress))
    }

    companion object {
        /** Extra time allowed after a gesture's own duration before its callback counts as lost. */
        const val GESTURE_TIMEOUT_MS = 5_000L

        /** Time given to the system after a global action or an app launch. */
        const val KEY_ACTION_SETTLE_MS = 500L

        private const val WAIT_SLICE_MS = 1_000L

        private const val LOCK_POLL_MS = 1_000L

        /**
         * Suspends while the session is paused (unless [ignorePause]) and, when the task asks for
         * it, while the screen is locked. Returns false once the run has been stopped.
         */
        @JvmStatic
        suspend fun checkWait(session: ClickSession, ignorePause: Boolean): Boolean {
            while (true) {
                val job = session.job ?: return false
                if (!job.isActive) return false
                if (!ignorePause && session.paused) {
                    val signal = session.resumeSignal ?: CompletableDeferred<Unit>().also { session.resumeSignal = it }
                    try {
                        signal.await()
                    } catch (e: CancellationException) {
                        return false
                    }
                    continue
                }
                if (ClickerState.task.config.loopPauseDuringLockScreen && session.screenLocked()) {
                    delay(LOCK_POLL_MS)
                    continue
                }
                return true
            }
        }
    }
}
