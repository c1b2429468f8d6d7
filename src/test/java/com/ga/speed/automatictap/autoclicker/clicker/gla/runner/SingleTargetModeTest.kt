package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.binding2.RelativeTextBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.dialog.AccessibilityPromptDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RandomRadiusEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SingleModeTargetEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.floatview.WindowLayout
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import progress.PausedState
import progress.ScriptRunningState
import progress.ScriptStoppedState
import util.RunLoopUtils
import kotlin.math.abs

/**
 * Single-target mode opened from the home tab: the service shows the panel, the mini panel and
 * the target bubble; play taps the bubble's point through the service's gestures.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SingleTargetModeTest.ConnectedService::class])
class SingleTargetModeTest {

    /** The service as the system connects it: it has its service info (the home tab checks it). */
    @Implements(AccessibilityService::class)
    class ConnectedService : ShadowAccessibilityService() {
        @Implementation
        fun getServiceInfo() = AccessibilityServiceInfo()
    }

    /** One dispatched tap: its point, hold time and when it was seen. */
    data class Tap(val x: Int, val y: Int, val hold: Long, val at: Long = 0)

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var service: CoreService
    private lateinit var home: TabHomeFragment
    private lateinit var runner: FloatControlManager
    private var seen = 0

    @Before
    fun openSingleModeFromTheHomeTab() {
        PreferenceHelper.getInstance().prefs.edit().clear().commit()
        startServiceAndHomeTab().let { (controller, tab) -> serviceController = controller; home = tab }
        service = serviceController.get()
        assertTrue(floatWindows().isEmpty())
        runner = openMode(home.binding.inSingle, service)
    }

    @After
    fun tearDown() {
        BillingClient.TestHooks.reset()
        AdUtils.adsDisabledByPolicy = false
        serviceController.destroy()
        idle(200)
        stopKoin()
    }

    /** The floating windows the service has added (dialogs not counted). */
    private fun floatWindows() =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .views.filterIsInstance<WindowLayout>()

    private val target get() = runner.views[runner.targetTagPrefix]!!
    private val control get() = runner.views[runner.controlTag]!!
    private val point get() = ClickerState.task.steps.single().actions.single().param as Param.ScreenClick

    /** Lets the run go on for [ms], completing each gesture as the system would. */
    private fun runFor(ms: Long, untilStopped: Boolean = false): List<Tap> {
        val taps = mutableListOf<Tap>()
        repeat((ms / 10).toInt()) {
            idle(10)
            val dispatched = shadowOf(service).gesturesDispatched
            while (seen < dispatched.size) {
                val g = dispatched[seen++]
                val stroke = g.description().getStroke(0)
                val p = stroke.path.approximate(0.5f)
                taps += Tap(p[1].toInt(), p[2].toInt(), stroke.duration, SystemClock.uptimeMillis())
                g.callback()?.onCompleted(g.description())
            }
            if (untilStopped && ClickerState.panel is ScriptStoppedState) return taps
        }
        return taps
    }

    private fun play(): ImageView = (runner.singleControlBinding.ivLaunchSolution as ImageView).also { it.performClick() }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun enterDuration(line: View, ms: String) {
        line.performClick(); idle(10)
        (latest() as DurationEditDialog).apply { binding.editDurationTime.setText(ms); binding.tvConfirm.performClick() }
        idle(10)
    }

    private fun touch(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    }

    private fun drag(window: app.task.FloatWindow, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        window.root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        window.root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f + dx, 10f + dy, 0))
        window.root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f + dx, 10f + dy, 0))
    }

    @Test
    fun openingAddsTheWindowsAndPlayTapsTheTargetAtTheIntervalUntilTheCycleLimit() {
        assertEquals(3, floatWindows().size)
        assertEquals(service.getString(R.string.text_close), home.binding.inSingle.tvOpen.text.toString())
        // The bubble is centred on the click point, which starts at the screen's centre.
        val radius = target.view.width / 2
        assertEquals(listOf(point.x.toInt(), point.y.toInt()), listOf(target.x + radius, target.y + radius))
        ClickerState.task.config.loopTargetRunCount = 3

        play()
        idle(10)
        assertTrue(ClickerState.panel is ScriptRunningState)
        assertFalse(target.isShowing)
        val taps = runFor(3000, untilStopped = true)
        // The single mode's defaults: a 50 ms touch every 100 ms.
        assertEquals(List(3) { Tap(point.x.toInt(), point.y.toInt(), 50) }, taps.map { it.copy(at = 0) })
        taps.zipWithNext { a, b -> assertTrue("gap ${b.at - a.at}", b.at - a.at in 100..120) }
        assertTrue(ClickerState.panel is ScriptStoppedState)
        idle(200)
        assertTrue(target.isShowing)
        assertTrue(runFor(500).isEmpty())
    }

    @Test
    fun touchingThePanelWhileRunningStopsTheRun() {
        play()
        assertTrue(runFor(1000).size >= 9)
        // Only the panel still takes touches while the bubble's point is tapped.
        assertTrue(control.isTouchable)
        assertFalse(target.isTouchable)
        touch(runner.singleControlBinding.ivLaunchSolution)
        assertTrue(ClickerState.panel is ScriptStoppedState)
        assertTrue(runFor(1000).isEmpty())
    }

    @Test
    fun draggingTheBubbleMovesThePointAndItsEditorChangesWhatIsTapped() {
        val start = point.x to point.y
        drag(target, 100f, 50f)
        assertEquals(start.first + 100 to start.second + 50, point.x to point.y)

        target.view.performClick()
        idle(10)
        val edit = latest() as SingleModeTargetEditDialog
        edit.binding.lineDurationTime.performClick(); idle(10)
        (latest() as FloatTargetDurationDialog).apply { enterDuration(binding.lineDuration, "120"); binding.tvClose.performClick() }
        edit.binding.lineDelay.performClick(); idle(10)
        (latest() as DelayEditDialog).apply { enterDuration(binding.lineDelay, "300"); binding.tvClose.performClick() }
        edit.binding.lineRandomRadius.performClick(); idle(10)
        (latest() as RandomRadiusEditDialog).apply { binding.seekbar.progress = 20; binding.tvConfirm.performClick() }
        idle(10)
        assertEquals(RunLoopUtils.formatDuration(edit.actionConfig.touchHoldDuration, service), edit.binding.tvDurationTime.text.toString())
        assertEquals("20 px", edit.binding.tvRepeatRadius.text.toString())
        edit.binding.tvClose.performClick()

        ClickerState.task.config.loopTargetRunCount = 5
        play()
        val taps = runFor(5000, untilStopped = true)
        assertEquals(5, taps.size)
        taps.forEach {
            assertEquals(120L, it.hold)
            assertTrue("$it", abs(it.x - point.x) <= 20 && abs(it.y - point.y) <= 20)
        }
        assertTrue(taps.map { it.x to it.y }.toSet().size > 1)
        taps.zipWithNext { a, b -> assertTrue("gap ${b.at - a.at}", b.at - a.at in 300..320) }
    }

    @Test
    fun homeTabCloseMenuPausesTheRunAndThePanelFoldsGoesHomeAndCloses() {
        play()
        runFor(300)
        // The home tab's button of a running mode asks whether to close it; the run waits.
        home.binding.inSingle.tvOpen.performClick()
        idle(10)
        assertTrue(ClickerState.panel is PausedState)
        val menu = latest() as ServiceMenuDialog
        menu.binding.tvCancel.performClick()
        assertTrue(runFor(500).isEmpty())
        play()
        assertTrue(ClickerState.panel is ScriptRunningState)
        assertTrue(runFor(500).isNotEmpty())
        touch(runner.singleControlBinding.ivLaunchSolution)

        val b = runner.singleControlBinding
        b.ivCollapsed.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.ivSetting.visibility, b.ivExpand.visibility))
        b.ivExpand.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.ivSetting.visibility, b.ivExpand.visibility))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        b.ivBackHome.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)

        b.ivCloseOkAuto.performClick()
        idle(10)
        (latest() as ServiceMenuDialog).binding.tvOK.performClick()
        idle(200)
        assertFalse(ClickerState.running)
        assertNull(service.runner)
        assertTrue(floatWindows().isEmpty())
        assertTrue(app.nextStartedActivity.getBooleanExtra("from", false))
        assertEquals(service.getString(R.string.text_open), home.binding.inSingle.tvOpen.text.toString())
    }

    @Test
    fun closingFromTheHomeTabPromptsForTheServiceOnlyWhenItIsNotConnected() {
        home.binding.inSingle.tvOpen.performClick()
        idle(10)
        (latest() as ServiceMenuDialog).binding.tvOK.performClick()
        idle(200)
        assertFalse(ClickerState.running)
        assertNull(service.runner)
        assertFalse(ShadowDialog.getShownDialogs().any { it is AccessibilityPromptDialog })

        serviceController.destroy()
        home.binding.inSingle.tvOpen.performClick()
        waitUntil("the mode on without a service") { ClickerState.running }
        home.binding.inSingle.tvOpen.performClick()
        idle(10)
        assertTrue(latest() is AccessibilityPromptDialog)
    }

    @Test
    fun withVipThePanelDroppedAtAnEdgeTurnsIntoTheMiniPanel() {
        val mini = runner.views[runner.miniPanelTag]!!
        drag(control, 2000f, 0f)
        assertTrue(control.isShowing)
        BillingClient.TestHooks.addOwnedPurchase(
            "inapp", Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"t4","acknowledged":true}""", "")
        )
        BillingDataSource.getInstance(RuntimeEnvironment.getApplication()).restorePurchases()
        waitUntil("VIP") { AdUtils.isVip }
        PreferenceHelper.getInstance().put("pMinFloatMenuEnabled", true)
        drag(control, 2000f, 0f)
        assertFalse(control.isShowing)
        assertTrue(mini.isShowing && mini.view.visibility == View.VISIBLE)
        mini.view.performClick()
        assertTrue(control.isShowing)
        assertFalse(mini.isShowing)
    }

    @Test
    fun playWithoutAnEnabledTargetOnlyShowsAMessage() {
        fun message() = (ProgressDialogHelper.instance!!.lazyBinding.value as RelativeTextBinding).titleText.text.toString()
        ClickerState.task.steps.single().isEnable = false
        play()
        assertEquals(service.getString(R.string.text_action_disabled_desc), message())
        idle(2000)
        ClickerState.task.steps.clear()
        play()
        assertEquals(service.getString(R.string.text_no_action), message())
        assertTrue(runFor(500).isEmpty())
        assertFalse(ClickerState.panel is ScriptRunningState)
    }
}
