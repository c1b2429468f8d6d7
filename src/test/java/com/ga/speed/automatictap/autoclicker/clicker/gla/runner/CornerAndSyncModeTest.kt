package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.accessibilityservice.GestureDescription
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.binding2.HomeTabBinding
import app.overlay.SyncTargetDialog
import app.task.FloatWindow
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.SyncTargetSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView
import com.ga.speed.automatictap.autoclicker.clicker.init.SpManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import corner.CornerPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import overlay.ActionConfig2
import progress.ScriptStoppedState

/**
 * Four-corner and sync mode, each opened from the home tab: the pad's corner picks the tapped
 * point, the sync runner's targets are played together in one gesture.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CornerAndSyncModeTest {

    /** One stroke of a dispatched gesture: where it starts and how long it lasts. */
    data class Stroke(val x: Int, val y: Int, val duration: Long, val at: Long = 0)

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var service: CoreService
    private lateinit var home: TabHomeFragment
    private var seen = 0

    @Before
    fun startTheServiceAndTheMainScreen() {
        // A first run's preferences (screen size included), for this test's application.
        PreferenceHelper.getInstance().prefs.edit().clear().commit()
        ActionConfig2.Sync.reset()
        SpManagerInitializer().create(RuntimeEnvironment.getApplication())
        startServiceAndHomeTab().let { (controller, tab) -> serviceController = controller; home = tab }
        service = serviceController.get()
    }

    @After
    fun tearDown() {
        serviceController.destroy()
        idle(200)
        ActionConfig2.Sync.reset()
        stopKoin()
    }

    private inline fun <reified T : RunnerBase> open(card: HomeTabBinding.ModeCard): T =
        openMode<T>(card, service).also { ClickerState.task.config.loopPauseDuringLockScreen = false }

    /** Lets the run go on until [done], completing each gesture as the system does. */
    private fun play(done: (List<List<Stroke>>) -> Boolean): List<List<Stroke>> {
        val played = mutableListOf<List<Stroke>>()
        repeat(600) {
            idle(20)
            val dispatched = shadowOf(service).gesturesDispatched
            while (seen < dispatched.size) {
                val g = dispatched[seen++]
                val d = g.description()
                played += (0 until d.strokeCount).map { i ->
                    val p = d.getStroke(i).path.approximate(0.5f)
                    Stroke(p[1].toInt(), p[2].toInt(), d.getStroke(i).duration, SystemClock.uptimeMillis())
                }
                g.callback()?.onCompleted(d)
            }
            if (done(played)) return played
        }
        fail("the run did not end")
        return played
    }

    private fun touch(window: FloatWindow, action: Int, x: Float, y: Float, at: Long) =
        window.root.dispatchTouchEvent(MotionEvent.obtain(at, at, action, x, y, 0))

    /** A tap on the window at (x, y) of its content. */
    private fun tap(window: FloatWindow, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        touch(window, MotionEvent.ACTION_DOWN, x, y, t)
        touch(window, MotionEvent.ACTION_UP, x, y, t + 50)
        idle(500)
    }

    /** A finger put down on [view] of the window. */
    private fun press(window: FloatWindow, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(window, MotionEvent.ACTION_DOWN, at[0] + 5f, at[1] + 5f, SystemClock.uptimeMillis())
        idle(200)
    }

    private fun drag(window: FloatWindow, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        touch(window, MotionEvent.ACTION_DOWN, 10f, 10f, t)
        touch(window, MotionEvent.ACTION_MOVE, 10f + dx, 10f + dy, t + 10)
        touch(window, MotionEvent.ACTION_UP, 10f + dx, 10f + dy, t + 20)
        idle(500)
    }

    @Test
    fun fourCornerPlayTapsTheChosenCornerUntilStoppedAndAnotherCornerMovesTheTaps() {
        val runner = open<FloatCornerManager>(home.binding.inFourCorners)
        val window = runner.views[runner.cornerTag]!!
        val pad = window.view as FourCornerView
        idle(100)
        assertEquals(runner.halfScreenWidth to runner.buttonSize, pad.width to pad.height)
        val action = ClickerState.task.steps.single().actions.single()
        val point = action.param as Param.ScreenClick
        val hold = ClickerState.task.actionConfig.touchHoldDuration.durationMs
        val (x, y) = window.x to window.y

        tap(window, pad.width - 3f, pad.height - 3f)
        assertEquals(CornerPosition.BOTTOM_RIGHT, action.tag)
        val bottomRight = Stroke(x + pad.width + 1, y + pad.height + 1, hold)
        pad.cornerBinding.ivPlay.performClick()
        val first = play { it.size >= 3 }
        assertTrue("the pad's stop button takes touches while running", window.isTouchable)
        press(window, pad.cornerBinding.ivPlay)
        assertTrue(ClickerState.panel is ScriptStoppedState)
        assertEquals(setOf(bottomRight), first.map { it.single().copy(at = 0) }.toSet())

        tap(window, 3f, 3f)
        assertEquals(CornerPosition.TOP_LEFT, action.tag)
        assertEquals((x - 1f) to (y - 1f), point.x to point.y)
        drag(window, 30f, 40f)
        pad.cornerBinding.ivPlay.performClick()
        val second = play { it.size >= 3 }
        assertEquals(setOf(Stroke(x + 29, y + 39, hold)), second.map { it.single().copy(at = 0) }.toSet())
        press(window, pad.cornerBinding.ivClose)
        assertFalse(ClickerState.running)
        assertNull(service.runner)
        assertFalse(window.isShowing)
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun FloatMenuRunner.target(step: StepModel, action: ActionModel) =
        views[targetTagPrefix + step.hashCode() + action.hashCode()]!!

    /** Taps a target; target taps share one debounce, so the next tap waits a second. */
    private fun edit(window: FloatWindow): SyncTargetDialog {
        window.view.performClick()
        idle(1000)
        return latest() as SyncTargetDialog
    }

    private fun enterDuration(line: View, ms: String) {
        line.performClick(); idle(10)
        (latest() as DurationEditDialog).apply { binding.editDurationTime.setText(ms); binding.tvConfirm.performClick() }
        idle(10)
    }

    @Test
    fun syncTargetsAddedMovedEditedAndRemovedPlayTogetherInOneGesture() {
        val runner = open<FloatMenuRunner>(home.binding.inSync)
        ClickerState.task.config.loopTargetRunCount = 2
        runner.mFloatControlPortraitBinding.playButton.performClick()
        assertEquals(service.getString(R.string.text_no_action), latest().findViewById<TextView>(R.id.titleText)!!.text.toString())
        idle(3000)
        repeat(3) { runner.mFloatControlPortraitBinding.addButton.performClick() }
        val step = ClickerState.task.steps.single()
        assertTrue(step.isSync)
        val (a, b, c) = step.actions
        drag(runner.target(step, a), 40f, 20f)
        edit(runner.target(step, b)).apply {
            binding.lineDurationTime.performClick(); idle(10)
            (latest() as FloatTargetDurationDialog).apply { enterDuration(binding.lineDuration, "120"); binding.tvClose.performClick() }
            binding.lineDelay.performClick(); idle(10)
            (latest() as DelayEditDialog).apply { enterDuration(binding.lineDelay, "900"); binding.tvClose.performClick() }
            idle(10)
            assertEquals(View.VISIBLE, binding.rootLayout.visibility)
            binding.tvClose.performClick()
        }
        edit(runner.target(step, c)).binding.tvDeleted.performClick()
        idle(10)
        assertEquals(listOf(a, b), step.actions)
        assertFalse(runner.views.keys.any { it.endsWith(c.hashCode().toString()) })

        runner.mFloatControlPortraitBinding.playButton.performClick()
        val played = play { ClickerState.panel is ScriptStoppedState }
        val hold = ClickerState.task.actionConfig.touchHoldDuration.durationMs
        val (pa, pb) = step.actions.map { it.param as Param.ScreenClick }
        assertEquals(
            List(2) { listOf(Stroke(pa.x.toInt(), pa.y.toInt(), hold), Stroke(pb.x.toInt(), pb.y.toInt(), 120)) },
            played.map { strokes -> strokes.map { it.copy(at = 0) } }
        )
        assertTrue("the edited delay between the cycles", played[1][0].at - played[0][0].at >= 900)

        // A sync step holds as many targets as one gesture may have strokes.
        repeat(GestureDescription.getMaxStrokeCount() - 2) { runner.mFloatControlLandscapeBinding.addButton.performClick() }
        idle(3000)
        runner.mFloatControlPortraitBinding.addButton.performClick()
        assertEquals(GestureDescription.getMaxStrokeCount(), ClickerState.task.steps.single().actions.size)
        assertEquals(
            service.getString(R.string.text_up_sync_action, GestureDescription.getMaxStrokeCount()),
            latest().findViewById<TextView>(R.id.titleText)!!.text.toString()
        )
    }

    @Test
    fun syncRunWaitsTheDelayTheSettingsScreenShowsBetweenRounds() {
        // A first run's delay is the Default speed's, which the screen shows selected.
        assertEquals(100L, ActionConfig2.Sync.stepInterval.durationMs)
        val settings = Robolectric.buildActivity(SyncTargetSettingsActivity::class.java).setup().get().binding
        settings.rvSpeed.measure(0, 0); settings.rvSpeed.layout(0, 0, 1080, 400)
        // The speed choices: 0 Default, 1 Fastest, 2 Custom.
        fun choose(speed: Int) { settings.rvSpeed.findViewHolderForAdapterPosition(speed)!!.itemView.performClick(); idle(10) }
        choose(2)
        settings.lineDelay.performClick(); idle(10)
        (latest() as DelayEditDialog).apply { enterDuration(binding.lineDelay, "600"); binding.tvClose.performClick() }
        settings.lineDurationTime.performClick(); idle(10)
        (latest() as FloatTargetDurationDialog).apply { enterDuration(binding.lineDuration, "70"); binding.tvClose.performClick() }

        val runner = open<FloatMenuRunner>(home.binding.inSync)
        runner.mFloatControlPortraitBinding.addButton.performClick()
        ClickerState.task.config.loopTargetRunCount = 3
        runner.mFloatControlPortraitBinding.playButton.performClick()
        // As the system does, each gesture completes when its touch ends.
        val rounds = mutableListOf<Long>()
        repeat(300) {
            idle(10)
            val dispatched = shadowOf(service).gesturesDispatched
            if (dispatched.size > rounds.size) rounds += SystemClock.uptimeMillis()
            dispatched.lastOrNull()?.takeIf { SystemClock.uptimeMillis() >= rounds.last() + 70 }?.let { it.callback()?.onCompleted(it.description()) }
        }
        assertEquals(3, rounds.size)
        rounds.zipWithNext { a, b -> assertTrue("${b - a} ms", b - a in 670..700) }
        // Default shows, and sets as the delay between rounds, its own 100 ms.
        choose(0)
        assertEquals("100ms" to 100L, settings.tvDelayTime.text.toString() to ActionConfig2.Sync.stepInterval.durationMs)
    }
}
