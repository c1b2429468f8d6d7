package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.accessibilityservice.AccessibilityService
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.task.FloatWindow
import app.task2.TaskDao
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppLaunchManagerActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel
import com.ga.speed.automatictap.autoclicker.clicker.dialog.BindingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmBaseDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RandomRadiusEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import databinding.VipFunBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import progress.ScriptRunningState
import progress.ScriptStoppedState
import util.RunLoopUtils

/**
 * Multi-target mode opened from the home tab: the panel's buttons add, move, edit and remove
 * targets, play runs them through the service's gestures.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiTargetModeTest {

    /** One stroke: first and last point of its path, and its duration. */
    data class Stroke(val from: Pair<Int, Int>, val to: Pair<Int, Int>, val duration: Long)

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var service: CoreService
    private lateinit var panel: FloatMultiPanel
    private lateinit var home: TabHomeFragment
    private var seen = 0

    @Before
    fun openMultiModeFromTheHomeTab() {
        PreferenceHelper.getInstance().prefs.edit().clear().commit()
        val (controller, tab) = startServiceAndHomeTab()
        serviceController = controller
        home = tab
        service = controller.get()
        panel = openMode(home.binding.inMulti, service)
        ClickerState.task.config.loopTargetRunCount = 1
        ClickerState.task.config.loopPauseDuringLockScreen = false
    }

    @After
    fun tearDown() {
        BillingClient.TestHooks.reset()
        AdUtils.adsDisabledByPolicy = false
        serviceController.destroy()
        idle(200)
        stopKoin()
    }

    private fun window(step: StepModel, suffix: String = "") =
        panel.views[panel.targetTagPrefix + step.hashCode() + step.actions[0].hashCode() + suffix]!!

    private fun drag(window: FloatWindow, dx: Float, dy: Float) {
        val root = window.root
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f + dx, 10f + dy, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f + dx, 10f + dy, 0))
    }

    /**
     * Plays the task through the panel's play button until it stops; each gesture is completed as
     * the system would. Returns the strokes of each gesture and the time it was dispatched.
     */
    private fun play(): List<Pair<Long, List<Stroke>>> {
        val played = mutableListOf<Pair<Long, List<Stroke>>>()
        panel.portrait.playButton.performClick()
        repeat(600) {
            idle(50)
            val dispatched = shadowOf(service).gesturesDispatched
            while (seen < dispatched.size) {
                val g = dispatched[seen++]
                val d = g.description()
                played += SystemClock.uptimeMillis() to (0 until d.strokeCount).map { i ->
                    val s = d.getStroke(i)
                    val p = s.path.approximate(0.5f)
                    Stroke(p[1].toInt() to p[2].toInt(), p[p.size - 2].toInt() to p[p.size - 1].toInt(), s.duration)
                }
                g.callback()?.onCompleted(d)
            }
            if (ClickerState.panel is ScriptStoppedState) return played
        }
        fail("the run did not end")
        return played
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps a target; target taps share one debounce, so the next tap waits a second. */
    private fun tap(window: FloatWindow): ConfigEditDialog {
        window.view.performClick()
        idle(1000)
        return latest() as ConfigEditDialog
    }

    @Test
    fun addedAndMovedTargetsPlayInOrderWithTheirPointsAndDurations() {
        panel.portrait.addClickButton.performClick()
        panel.portrait.addClickButton.performClick()
        panel.portrait.addSlideButton.performClick()
        val steps = ClickerState.task.steps
        assertEquals(3, steps.size)
        val first = steps[0].actions[0].param as Param.ScreenClick
        val (x0, y0) = first.x to first.y
        drag(window(steps[0]), 50f, 30f)
        assertEquals(x0 + 50, first.x)
        assertEquals(y0 + 30, first.y)
        val second = steps[1].actions[0].param as Param.ScreenClick
        val swipe = steps[2].actions[0].param as Param.ScreenSwipe
        val config = ClickerState.task.actionConfig

        val strokes = play().map { it.second.single() }
        assertEquals(
            listOf(
                Stroke(first.x.toInt() to first.y.toInt(), first.x.toInt() to first.y.toInt(), config.touchHoldDuration.durationMs),
                Stroke(second.x.toInt() to second.y.toInt(), second.x.toInt() to second.y.toInt(), config.touchHoldDuration.durationMs),
                Stroke(swipe.fromX.toInt() to swipe.fromY.toInt(), swipe.toX.toInt() to swipe.toY.toInt(), config.swipeDuration.durationMs)
            ),
            strokes
        )
        assertEquals("03/03", panel.landscape.stepProgressText.text.toString())
    }

    /** Sets a value in the duration editor that a line of a dialog opens. */
    private fun enterDuration(line: View, ms: String) {
        line.performClick(); idle(10)
        (latest() as DurationEditDialog).apply { binding.editDurationTime.setText(ms); binding.tvConfirm.performClick() }
        idle(10)
    }

    @Test
    fun editingATargetChangesWhatIsDispatched() {
        panel.portrait.addClickButton.performClick()
        panel.portrait.addSlideButton.performClick()
        panel.portrait.addClickButton.performClick()
        val (tap, slide, off) = ClickerState.task.steps
        tap(window(off)).apply { binding.switchDailyFree.performClick(); binding.tvClose.performClick() }
        idle(10)
        assertFalse(off.isEnable)
        val edit = tap(window(tap))
        edit.binding.lineDurationTime.performClick(); idle(10)
        (latest() as FloatTargetDurationDialog).apply { enterDuration(binding.lineDuration, "120"); binding.tvClose.performClick() }
        edit.binding.lineDelay.performClick(); idle(10)
        (latest() as DelayEditDialog).apply { enterDuration(binding.lineDelay, "1500"); binding.tvClose.performClick() }
        edit.binding.lineRepeatsNumber.performClick(); idle(10)
        (latest() as CountInputDialog<*>).apply { binding.editNumber.setText("3"); binding.tvConfirm.performClick() }
        edit.binding.lineRandomRadius.performClick(); idle(10)
        (latest() as RandomRadiusEditDialog).apply { binding.seekbar.progress = 20; binding.tvConfirm.performClick() }
        idle(10)
        assertEquals(View.VISIBLE, edit.binding.contentView.visibility)
        edit.binding.tvClose.performClick(); idle(10)
        val editSlide = tap(window(slide, panel.startSwipeSuffix))
        editSlide.binding.lineDurationTime.performClick(); idle(10)
        (latest() as FloatTargetDurationDialog).apply { enterDuration(binding.lineDuration, "700"); binding.tvClose.performClick() }
        editSlide.binding.tvClose.performClick(); idle(10)

        val played = play()
        assertEquals(4, played.size)
        val point = tap.actions[0].param as Param.ScreenClick
        val taps = played.take(3).map { it.second.single() }
        taps.forEach {
            assertEquals(120L, it.duration)
            assertTrue("$it", Math.abs(it.from.first - point.x) <= 21 && Math.abs(it.from.second - point.y) <= 21)
        }
        assertTrue("the random radius moves the taps", taps.any { it.from != point.x.toInt() to point.y.toInt() })
        assertTrue("1.5 s between repeats", played[1].first - played[0].first >= 1500)
        assertEquals(700L, played[3].second.single().duration)
    }

    @Test
    fun closingATaskWithoutTargetsFromTheHomeTabShowsNoPrompt() {
        home.binding.inMulti.tvOpen.performClick()
        idle(200)
        assertFalse(ClickerState.running)
        assertEquals(null, service.runner)
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun removingTargetsRemovesTheirGestures() {
        repeat(3) { panel.portrait.addClickButton.performClick() }
        val (a, b, c) = ClickerState.task.steps
        tap(window(b)).binding.tvDeleted.performClick(); idle(10)
        (latest() as ConfirmBaseDialog).binding.control.secondView.performClick(); idle(10)
        assertEquals(listOf(a, c), ClickerState.task.steps)
        assertFalse(panel.views.keys.any { it.startsWith(panel.targetTagPrefix + b.hashCode()) })
        assertEquals("2", window(c).findViewById<TextView>(R.id.number).text.toString())
        panel.portrait.removeButton.performClick()
        assertEquals(listOf(a), ClickerState.task.steps)
        val point = a.actions[0].param as Param.ScreenClick
        assertEquals(listOf(point.x.toInt() to point.y.toInt()), play().map { it.second.single().from })
    }

    @Test
    fun withoutVipTheTwentyFirstStepIsRefusedAndSyncAndPlusDoNothing() {
        PreferenceHelper.getInstance().put("isSyncTargetAction", true)
        PreferenceHelper.getInstance().put("isSyncTargetActionEnabled", true)
        PreferenceHelper.getInstance().put("isPlusTargetActionEnabled", true)
        panel.portrait.playButton.performClick()
        assertEquals(service.getString(R.string.text_no_action), latest().findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertFalse(ClickerState.panel is ScriptRunningState)
        idle(3000)
        repeat(20) { panel.portrait.addClickButton.performClick() }
        assertEquals(20, ClickerState.task.steps.size)
        panel.portrait.addSlideButton.performClick()
        assertEquals(20, ClickerState.task.steps.size)
        val hint = latest() as BindingDialog
        assertTrue(hint.isShowing)
        assertEquals(service.getString(R.string.upgrade_vip_hint), hint.findViewById<TextView>(R.id.titleText)!!.text.toString())
        idle(3000)
        repeat(3) { panel.portrait.removeButton.performClick() }
        val dialogs = ShadowDialog.getShownDialogs().size
        panel.portrait.addSyncClickButton.performClick()
        panel.portrait.addSyncSlideButton.performClick()
        panel.portrait.removeSyncButton.performClick()
        panel.portrait.addClickButton.performLongClick()
        assertEquals(17, ClickerState.task.steps.size)
        assertFalse(ClickerState.task.steps.any { it.isSync })
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        // the home tab's plus switch sends the user to the VIP offer and stays off
        val plus = (home.binding.innAdvanced.inVIPFunFold as VipFunBinding).ivPlusModeEnabled
        plus.performClick()
        assertFalse(plus.isChecked || PreferenceHelper.getInstance().prefs.getBoolean("isPlusTargetActionEnabled", true))
        assertEquals(SubscribeDetailsActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
        // so does the mini menu switch, which shows its demo
        val miniMenu = (home.binding.innAdvanced.inVIPFunFold as VipFunBinding).ivMinFloatMenuEnabled
        miniMenu.performClick()
        assertFalse(miniMenu.isChecked || PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false))
    }

    @Test
    fun panelButtonsHideTargetsSwitchToTheStatusPanelSaveGoHomeAndClose() {
        panel.portrait.addClickButton.performClick()
        panel.portrait.addSlideButton.performClick()
        val targets = panel.views.filterKeys { it.startsWith(panel.targetTagPrefix) }.values
        assertEquals(4, targets.size)
        panel.portrait.targetVisibilityButton.performClick()
        assertTrue(targets.none { it.isShowing })
        panel.portrait.targetVisibilityButton.performClick()
        assertTrue(targets.all { it.isShowing })

        panel.portrait.settingsButton.performClick(); idle(10)
        (latest() as FloatMenuSettingDialog).apply { binding.switchShowStatus.performClick(); dismiss() }
        idle(200)
        assertTrue(panel.views[panel.landscapeTag]!!.isShowing)
        assertFalse(panel.views[panel.portraitTag]!!.isShowing)
        panel.landscape.playButton.performClick()
        idle(10)
        assertTrue(targets.none { it.isTouchable })
        while (ClickerState.panel !is ScriptStoppedState) {
            idle(50)
            shadowOf(service).gesturesDispatched.drop(seen).forEach { seen++; it.callback()?.onCompleted(it.description()) }
        }
        idle(200)
        assertEquals("02/02", panel.landscape.stepProgressText.text.toString())
        assertEquals("1", panel.landscape.cycleCountText.text.toString())
        assertTrue(panel.views.filterKeys { it.startsWith(panel.targetTagPrefix) && !it.endsWith(panel.joinSwipeSuffix) }.values.all { it.isTouchable })

        panel.landscape.saveButton.performClick()
        val page = (latest() as FloatMenuSaveOrLoadConfigDialog).window!!.decorView
        waitUntil("the save page") {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1080, 1920)
            page.findViewById<TextView>(R.id.etConfigName)?.text?.isNotEmpty() == true
        }
        page.findViewById<TextView>(R.id.etConfigName)!!.text = "Multi"
        page.findViewById<View>(R.id.tvSave)!!.performClick()
        val dao = GlobalContext.get().get<TaskDao>()
        waitUntil("saved") { runBlocking(Dispatchers.IO) { dao.count() } == 1 }
        val saved = runBlocking(Dispatchers.IO) { dao.getTaskById(1)!! }
        assertEquals("Multi" to "MULTI_MODE", saved.name to saved.extFloatModeType)
        assertEquals(listOf(ActionType.SCREEN_CLICK, ActionType.SCREEN_SWIPE), saved.steps.map { it.actions.single().command })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        panel.landscape.homeButton.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        panel.landscape.closeButton.performClick(); idle(10)
        (latest() as ServiceMenuDialog).binding.tvOK.performClick(); idle(200)
        assertFalse(ClickerState.running)
        assertEquals(null, service.runner)
        assertTrue(targets.none { it.isShowing })
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun withVipSyncAndPlusActionsAddStepsAndTheMiniPanelReplacesTheEdgePanel() {
        BillingClient.TestHooks.addOwnedPurchase(
            "inapp", Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"t5","acknowledged":true}""", "")
        )
        BillingDataSource.getInstance(RuntimeEnvironment.getApplication()).restorePurchases()
        waitUntil("VIP") { AdUtils.isVip }
        // sync, plus and the mini menu are switched on in the home tab; plus opens the app manager
        val switches = home.binding.innAdvanced.inVIPFunFold as VipFunBinding
        listOf(switches.ivSyncModeEnabled, switches.ivPlusModeEnabled, switches.ivMinFloatMenuEnabled).forEach { it.performClick() }
        val started = shadowOf(home.requireActivity())
        while (started.nextStartedActivity != null) Unit
        switches.ivMinMenuDemoTips.performClick()
        assertEquals(AppLaunchManagerActivity::class.java.name, started.nextStartedActivity.component!!.className)
        panel.portrait.addSyncClickButton.performClick()
        panel.portrait.addSyncClickButton.performClick()
        panel.portrait.addSyncSlideButton.performClick()
        panel.portrait.removeSyncButton.performClick()
        val sync = ClickerState.task.steps.single()
        assertTrue(sync.isSync)
        assertEquals(2, sync.actions.size)
        val edit = tap(window(sync))
        edit.binding.lineDelay.performClick(); idle(10)
        (latest() as DelayEditDialog).apply { enterDuration(binding.lineDelay, "900"); binding.tvClose.performClick() }
        idle(10)
        assertEquals(900L, sync.config!!.interval.durationMs)
        assertEquals(RunLoopUtils.formatDuration(sync.config!!.interval, service), edit.binding.tvDelayTime.text.toString())
        edit.dismiss()

        panel.portrait.addClickButton.performLongClick(); idle(10)
        (latest() as ActionPanel).binding.lineSysBack.performClick(); idle(10)
        panel.portrait.addClickButton.performLongClick(); idle(10)
        (latest() as ActionPanel).binding.lineGesture.performClick(); idle(10)
        val recorder = panel.views[panel.gestureRecordTag]!!.view as RecordView
        val t = SystemClock.uptimeMillis()
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200f, 300f, 0))
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300f, 500f, 0))
        idle(1000)
        assertEquals(
            listOf(ActionType.SCREEN_CLICK, ActionType.KEY_ACTION_BACK, ActionType.SCREEN_GESTURE),
            ClickerState.task.steps.map { it.actions[0].command }
        )
        assertEquals("2", window(ClickerState.task.steps[1]).findViewById<TextView>(R.id.number).text.toString())
        drag(window(ClickerState.task.steps[2]), 20f, 10f)
        val played = play().map { it.second }
        idle(200)
        assertEquals(listOf(2, 1), played.map { it.size })
        assertEquals(120 to 110, played[1].single().from)
        assertEquals(320 to 510, played[1].single().to)
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)

        val portrait = panel.views[panel.portraitTag]!!
        drag(portrait, -3000f, 0f)
        idle(100)
        assertFalse(portrait.isShowing)
        val mini = panel.views[panel.miniTag]!!
        assertTrue(mini.isShowing && mini.view.visibility == View.VISIBLE)
        // a run leaves the mini panel touchable, so it can bring back the stop button
        panel.portrait.playButton.performClick(); idle(10)
        assertTrue(ClickerState.panel is ScriptRunningState && mini.isTouchable)
        ClickerRegistry.controller!!.stop(); idle(200)
        mini.view.performClick()
        assertFalse(mini.isShowing)
        assertTrue(portrait.isShowing)
    }
}
