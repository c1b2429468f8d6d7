package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import app.binding2.RelativeTextBinding
import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatRecordStartAppDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.GesturePoint
import com.lorrofen.okauto.model.Param
import databinding.RunnerRecordBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import progress.ScriptStoppedState

/**
 * Recording mode opened from the home tab: the recorder captures touches, replays each at once
 * through the service and saves it as a step; the recorder's menu adds key and app steps; play
 * runs the recording through the engine.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingModeTest {

    /** One stroke: its first and last point, start time and duration. */
    data class Stroke(val from: Pair<Int, Int>, val to: Pair<Int, Int>, val start: Long, val duration: Long)

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var service: CoreService
    private lateinit var runner: ActionRunner
    private lateinit var home: TabHomeFragment
    private var seen = 0

    @Before
    fun openRecordingModeFromTheHomeTab() {
        resetProcessState()
        val (controller, tab) = startServiceAndHomeTab()
        serviceController = controller
        home = tab
        service = controller.get()
        runner = openMode(home.binding.inRecording, service)
        ClickerState.task.config.loopTargetRunCount = 1
        ClickerState.task.config.loopPauseDuringLockScreen = false
    }

    @After
    fun tearDown() = stopServiceAsNewProcess(serviceController)

    private val recorderWindow get() = runner.views.values.singleOrNull { it.view is RecordView }
    private val recorder get() = recorderWindow!!.view as RecordView
    private val menuWindow get() = runner.views[runner.menuViewTag]
    private val menu get() = RunnerRecordBinding.bind(menuWindow!!.view)
    private val steps get() = ClickerState.task.steps
    private val gestures get() = shadowOf(service).gesturesDispatched

    private fun strokes(index: Int): List<Stroke> {
        val d = gestures[index].description()
        return (0 until d.strokeCount).map { i ->
            val s = d.getStroke(i)
            val p = s.path.approximate(0.5f)
            Stroke(p[1].toInt() to p[2].toInt(), p[p.size - 2].toInt() to p[p.size - 1].toInt(), s.startTime, s.duration)
        }
    }

    private fun event(action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * Touches the recorder: down at the first point, a move to each further point and up at the
     * last, [stepMs] apart on the wall clock, which the recorder reads; then waits until the touch
     * is replayed and saved.
     */
    private fun touch(stepMs: Long, vararg points: Pair<Float, Float>) {
        val count = steps.size
        val replayed = gestures.size
        event(MotionEvent.ACTION_DOWN, points[0].first, points[0].second)
        for (p in points.drop(1)) { Thread.sleep(stepMs); event(MotionEvent.ACTION_MOVE, p.first, p.second) }
        Thread.sleep(stepMs)
        event(MotionEvent.ACTION_UP, points.last().first, points.last().second)
        // The app beneath gets the touch: the recorder and its menu are hidden before it is replayed.
        waitUntil("the hidden overlay") { !recorderWindow!!.isShowing && !menuWindow!!.isShowing }
        repeat(400) { if (gestures.size == replayed) Thread.sleep(5) }
        assertEquals(replayed + 1, gestures.size)
        waitUntil("the saved step") { steps.size > count }
        assertTrue(recorderWindow!!.isShowing && menuWindow!!.isShowing)
    }

    private fun recordTapAndDrag() {
        runner.getPortraitBinding().ivRecord.performClick()
        touch(80, 300f to 400f)
        Thread.sleep(500)
        touch(100, 100f to 200f, 400f to 600f)
    }

    @Test
    fun theRecordingCardFoldsAndUnfoldsFromItsIcon() {
        val card = home.binding.inRecording
        card.ivFold.performClick()
        assertEquals(View.GONE, card.lineAllBtn.visibility)
        assertTrue(PreferenceHelper.getInstance().prefs.getBoolean("isRecordingModeFold", false))
        card.ivFold.performClick()
        assertEquals(View.VISIBLE, card.lineAllBtn.visibility)
    }

    @Test
    fun aTapAndADragAreReplayedOnceAndSavedAsAClickAndAGestureStep() {
        recordTapAndDrag()
        val (tap, drag) = steps.map { it.actions.single() }
        assertEquals(listOf(ActionType.SCREEN_CLICK, ActionType.SCREEN_GESTURE), listOf(tap.command, drag.command))
        assertEquals(Param.ScreenClick(300f, 400f), tap.param)
        val hold = tap.config!!.touchHoldDuration.durationMs
        val points = (drag.param as Param.ScreenGesture).points
        assertEquals(
            listOf(Pair(100f to 200f, GesturePoint.ACTION_DOWN), Pair(400f to 600f, GesturePoint.ACTION_MOVE),
                Pair(400f to 600f, GesturePoint.ACTION_UP)),
            points.map { Pair(it.x to it.y, it.action) }
        )
        // The times are the spans between the touch's events, from its first one.
        val times = points.map { it.timestamp }
        assertTrue("$hold $times", hold >= 80 && times[0] == 0L && times[1] >= 100 && times[2] - times[1] >= 100)
        // Each touch was replayed once at recording, with these points and times.
        assertEquals(
            listOf(listOf(Stroke(300 to 400, 300 to 400, 0, hold)), listOf(Stroke(100 to 200, 400 to 600, 0, times[2]))),
            gestures.indices.map { strokes(it) }
        )
        // The wait since the tap was saved becomes the gesture step's delay.
        assertEquals(0L, steps[0].config!!.initialDelay.durationMs)
        assertTrue(steps[1].config!!.initialDelay.durationMs >= 500)
        // The timer of the record menu counts from the last saved step.
        Thread.sleep(1000)
        idle(400)
        assertTrue(menu.loopTime.text.toString(), menu.loopTime.text.matches(Regex("00\t:\t00\t:\t0[1-3]")))
        // Undo drops the last step and its target.
        val targets = runner.views.keys.count { it.startsWith("float_target_tag_") }
        menu.ivRecordUndo.performClick()
        assertEquals(1, steps.size)
        assertEquals(targets - 1, runner.views.keys.count { it.startsWith("float_target_tag_") })
    }

    @Test
    fun backAndAnAppLaunchFromTheMenuAddTheirSteps() {
        val pm = shadowOf(service.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; name = "Notes" }
        })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "com.example.notes"; name = "com.example.notes.NotesActivity"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes" }
                }
            }
        )
        runner.getPortraitBinding().ivRecord.performClick()
        idle(300)
        menu.ivRecordBack.performClick()
        waitUntil("the back step") { steps.size == 1 }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)
        assertEquals(ActionType.KEY_ACTION_BACK, steps[0].actions.single().command)

        menu.ivRecordApp.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FloatRecordStartAppDialog
        val list = dialog.binding.rvAppList
        waitUntil("the app list") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.binding.tvConfirm.performClick()
        waitUntil("the app step") { steps.size == 2 }
        val launch = steps[1].actions.single()
        assertEquals(ActionType.APP_LAUNCH, launch.command)
        val param = launch.param as Param.KeyAction
        assertEquals("com.example.notes" to "com.example.notes.NotesActivity", param.packageName to param.className)
        assertEquals("com.example.notes.NotesActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(2, runner.views.keys.count { it.startsWith("float_target_tag_") })
    }

    @Test
    fun playingTheRecordingDispatchesTheSameGesturesAndTheGlobalAction() {
        recordTapAndDrag()
        menu.ivRecordBack.performClick()
        waitUntil("the back step") { steps.size == 3 }
        val recorded = gestures.indices.map { strokes(it) }
        // Leaving the recorder removes it and its menu and brings back the panel in use.
        val windows = listOf(recorderWindow!!, menuWindow!!)
        menu.ivRecordExit.performClick()
        idle(200)
        assertTrue(recorderWindow == null && menuWindow == null && windows.none { it.isAttached })
        assertTrue(runner.views[runner.portraitTag]!!.isShowing)
        assertFalse(runner.views[runner.landscapeTag]!!.isShowing)

        seen = gestures.size
        runner.getPortraitBinding().ivLaunchSolution.performClick()
        val played = mutableListOf<List<Stroke>>()
        repeat(600) {
            idle(50)
            while (seen < gestures.size) {
                played += strokes(seen)
                gestures[seen].callback()?.onCompleted(gestures[seen].description())
                seen++
            }
            if (ClickerState.panel is ScriptStoppedState) {
                assertEquals(recorded, played)
                assertEquals(List(2) { AccessibilityService.GLOBAL_ACTION_BACK }, shadowOf(service).globalActionsPerformed)
                return
            }
        }
        fail("the run did not end")
    }

    @Test
    fun withoutVipTheTwentyFirstTouchIsNeitherReplayedNorSaved() {
        runner.getPortraitBinding().ivRecord.performClick()
        repeat(20) { touch(30, 100f + it * 10 to 500f) }
        val replayed = gestures.size
        event(MotionEvent.ACTION_DOWN, 900f, 900f)
        idle(30)
        event(MotionEvent.ACTION_UP, 900f, 900f)
        val hint = ProgressDialogHelper.instance!!.lazyBinding.value as RelativeTextBinding
        assertEquals(service.getString(R.string.upgrade_vip_hint), hint.titleText.text.toString())
        idle(500)
        assertEquals(20, steps.size)
        assertEquals(replayed, gestures.size)
        // The recorder takes the next touch, which a VIP purchase lets through.
        assertFalse(recorder.isRecording)
        BillingClient.TestHooks.addOwnedPurchase(
            "inapp", Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"t7","acknowledged":true}""", "")
        )
        BillingDataSource.getInstance(RuntimeEnvironment.getApplication()).restorePurchases()
        waitUntil("VIP") { AdUtils.isVip }
        touch(30, 900f to 900f)
        assertEquals(21, steps.size)
    }
}
