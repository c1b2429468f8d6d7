package com.lorrofen.okauto.clicker

import action.ActionType
import android.accessibilityservice.AccessibilityService
import android.os.Looper
import android.os.SystemClock
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatCornerManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMenuRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.DurationInfo
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskModel
import command.CommandType
import floatmode.FloatModeType
import listener.CommandListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import progress.PausedState
import progress.ScriptRunningState
import progress.ScriptState
import progress.ScriptStoppedState
import java.time.Duration

/**
 * The rules of the click engine that every mode rests on: cycles and stop conditions, repeats and
 * intervals, disabled steps, pause and resume, key actions, app launches and errors.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClickEngineTest {

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var service: CoreService
    private val session get() = ClickerRegistry.controller!!
    private var seen = 0

    /** What the engine did: "x,y" for a tap, "global N" for a key, with when it happened. */
    private val events = mutableListOf<Pair<Long, String>>()

    @Before
    fun setUp() {
        PreferenceHelper.getInstance().prefs.edit().clear().commit()
        ClickerState.running = false
        serviceController = Robolectric.buildService(CoreService::class.java).create()
        service = serviceController.get()
        service.setup()
    }

    @After
    fun tearDown() {
        serviceController.destroy()
        idle(100)
        stopKoin()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(x: Int, interval: Long = 100, repeat: Int = 1) =
        ActionModel(command = ActionType.SCREEN_CLICK, param = Param.ScreenClick(x.toFloat(), 0f)).also {
            it.config = ActionConfig().resetDefault().apply { this.interval = DurationInfo(interval); repeatCount = repeat }
        }

    private fun step(vararg actions: ActionModel, config: StepConfig = StepConfig().resetDefault()) =
        StepModel(config = config).also { it.actions.addAll(actions) }

    private fun task(vararg steps: StepModel, cycles: Long = 0) = TaskModel(tag = FloatModeType.MULTI_MODE).also {
        it.steps.addAll(steps)
        it.config.resetDefault()
        it.config.loopTargetRunCount = cycles
        ClickerState.updateTask(it)
    }

    /** Lets the run go on for [ms] (in steps of 10 ms, each also [realMs] of wall time). */
    private fun runFor(ms: Long, realMs: Long = 0, untilStopped: Boolean = false): List<String> {
        val from = events.size
        val shadow = shadowOf(service)
        var actions = events.count { it.second.startsWith("global") }
        repeat((ms / 10).toInt()) {
            idle(10)
            if (realMs > 0) Thread.sleep(realMs)
            val dispatched = shadow.gesturesDispatched
            while (seen < dispatched.size) {
                val g = dispatched[seen++]
                val p = g.description().getStroke(0).path.approximate(0.5f)
                events += SystemClock.uptimeMillis() to "${p[1].toInt()},${p[2].toInt()}"
                g.callback()?.onCompleted(g.description())
            }
            while (actions < shadow.globalActionsPerformed.size) {
                events += SystemClock.uptimeMillis() to "global ${shadow.globalActionsPerformed[actions++]}"
            }
            if (untilStopped && ClickerState.panel is ScriptStoppedState) return events.drop(from).map { it.second }
        }
        return events.drop(from).map { it.second }
    }

    @Test
    fun theServiceShowsTheRunnerOfTheTaskModeWhileRunningIsOn() {
        listOf(
            FloatModeType.SINGLE_MODE to FloatControlManager::class, FloatModeType.FOUR_CORNER_MODE to FloatCornerManager::class,
            FloatModeType.MULTI_MODE to FloatMultiPanel::class, FloatModeType.SYNC_MODE to FloatMenuRunner::class,
            FloatModeType.RECORDING_MODE to ActionRunner::class
        ).forEach { (mode, runner) ->
            ClickerRegistry.ClickerEvents.setTaskModel(TaskModel(tag = mode.name))
            idle(100)
            assertEquals(runner, service.runner!!::class)
            ClickerRegistry.ClickerEvents.setRunning(false)
            idle(100)
            assertNull(service.runner)
        }
    }

    @Test
    fun cyclesTotalTimeAndNoLimitEndTheRunWhereTheyShould() {
        task(step(click(1)), step(click(2)), cycles = 2)
        session.start()
        assertEquals(listOf("1,0", "2,0", "1,0", "2,0"), runFor(2000, untilStopped = true))
        assertTrue(ClickerState.panel is ScriptStoppedState)
        assertEquals(2L, ClickerState.panel.progress.cycle)

        // The total time is wall time: the run is given real time here.
        task(step(click(1))).config.loopTargetDuration = DurationInfo(600)
        session.start()
        val timed = runFor(3000, realMs = 10, untilStopped = true)
        assertTrue(ClickerState.panel is ScriptStoppedState)
        assertTrue("${timed.size}", timed.size in 3..7)

        task(step(click(1)))
        session.start()
        assertTrue(runFor(3000).size >= 29)
        assertTrue(ClickerState.panel is ScriptRunningState)
        session.stop()
        assertTrue(ClickerState.panel is ScriptStoppedState)
        assertTrue(runFor(500).isEmpty())
    }

    @Test
    fun repeatsIntervalsDelaysAndDisabledStepsShapeTheSequence() {
        val repeated = StepConfig().resetDefault().apply {
            repeatCount = 2
            initialDelay = DurationInfo(500)
            interval = DurationInfo(1000)
        }
        val off = step(click(9)).also { it.isEnable = false }
        val half = step(click(8).also { it.isEnable = false }, click(3, interval = 200))
        task(step(click(1, repeat = 2), click(2), config = repeated), off, half, cycles = 1)
        session.start()
        assertEquals(listOf("1,0", "1,0", "2,0", "1,0", "1,0", "2,0", "3,0"), runFor(6000, untilStopped = true))
        val at = events.map { it.first - events[0].first }
        // 500 ms initial delay, then 100 ms between actions and 1 s after each repeat of the step.
        assertEquals(listOf(0L, 100, 200, 1300, 1400, 1500, 2600), at.map { (it + 5) / 10 * 10 })
    }

    @Test
    fun pauseHoldsTheRunAndResumeOrPlayContinuesIt() {
        task(step(click(1)))
        session.start()
        runFor(500)
        session.pause()
        runFor(100)
        val paused = ClickerState.panel
        assertTrue(paused is PausedState)
        assertTrue(runFor(2000).isEmpty())
        session.resume()
        assertTrue(runFor(500).size >= 4)
        assertTrue(ClickerState.panel is ScriptRunningState)
        assertTrue(ClickerState.panel.progress === paused.progress)
        // The panels' play buttons call start(): on a paused run it goes on.
        session.pause()
        session.start()
        assertTrue(ClickerState.panel is ScriptRunningState)
        assertTrue(runFor(500).size >= 4)
        assertTrue(ClickerState.panel.progress === paused.progress)
    }

    @Test
    fun keysAppLaunchesAndFailuresReachTheSystemAndTheListeners() {
        val commands = mutableListOf<CommandType>()
        val listener = object : CommandListener {
            override fun onCommand(cmd: CommandType) { commands += cmd }
            override fun onStateChanged(state: ScriptState) {}
        }
        ClickerRegistry.actionListeners.add(listener)
        try {
            fun key(type: ActionType) = ActionModel(command = type, param = Param.KeyAction(0f, 0f))
            val launch = ActionModel(command = ActionType.APP_LAUNCH, param = Param.KeyAction(0f, 0f).apply {
                packageName = "com.example.game"; className = "com.example.game.Main"
            })
            val noApp = ActionModel(command = ActionType.APP_LAUNCH, param = Param.KeyAction(0f, 0f))
            task(step(key(ActionType.KEY_ACTION_HOME)), step(key(ActionType.KEY_ACTION_BACK)), step(launch), step(noApp),
                step(key(ActionType.KEY_ACTION_RECENTS)), cycles = 1)
            session.start()
            assertEquals(
                listOf(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_RECENTS)
                    .map { "global $it" },
                runFor(5000, untilStopped = true)
            )
            val started = shadowOf(service).nextStartedActivity
            assertEquals("com.example.game/com.example.game.Main", started.component!!.flattenToString())
            assertEquals(listOf(CommandType.COMMAND_APP_LAUNCH_FAILED), commands)

            // A gesture the system refuses is reported and ends the run.
            shadowOf(service).setCanDispatchGestures(false)
            task(step(click(1)))
            session.start()
            runFor(500)
            assertEquals(CommandType.COMMAND_GESTURE_REJECTED, commands.last())
            assertTrue(ClickerState.panel is ScriptStoppedState)
        } finally {
            ClickerRegistry.actionListeners.remove(listener)
        }
    }
}
