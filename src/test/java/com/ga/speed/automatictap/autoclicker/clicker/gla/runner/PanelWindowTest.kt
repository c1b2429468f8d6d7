package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.task.FloatWindow
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerRegistry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Each mode's floating panel, opened from the home tab on Robolectric's default screen, draws its
 * icons (scaled by the menu size) inside its window: at the default menu size, and folded at the
 * largest size the personalization screens allow.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanelWindowTest {

    private lateinit var serviceController: ServiceController<CoreService>
    private lateinit var home: TabHomeFragment

    @Before
    fun startTheServiceAndTheHomeTab() {
        resetProcessState()
        startServiceAndHomeTab().let { (controller, tab) -> serviceController = controller; home = tab }
    }

    @After
    fun tearDown() = stopServiceAsNewProcess(serviceController)

    private fun icons(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { icons(view.getChildAt(it)) }
        else listOf(view).filter { it is ImageView && it.isShown }

    /** [shown] (every icon the window shows, by default), as drawn, lies inside the window. */
    private fun assertDrawnInside(window: FloatWindow, shown: (View) -> List<View> = ::icons) {
        idle(200)
        val root = window.root
        for (icon in shown(root)) {
            val r = RectF(0f, 0f, icon.width.toFloat(), icon.height.toFloat())
            var v = icon
            while (v !== root) { v.matrix.mapRect(r); r.offset(v.left.toFloat(), v.top.toFloat()); v = v.parent as View }
            val name = root.resources.getResourceEntryName(icon.id)
            assertTrue("$name at $r, window ${root.width}x${root.height}", r.left >= 0 && r.top >= 0 && r.right <= root.width && r.bottom <= root.height)
        }
    }

    /** Checks the panel at the default size, then after [fold] at the largest menu size. */
    private fun checkPanel(window: FloatWindow, fold: () -> Unit) {
        assertDrawnInside(window)
        PreferenceHelper.getInstance().putInt(100, "pFloatConfigMenuSizeProgress")
        fold()
        assertDrawnInside(window)
    }


    @Test
    fun singlePanel() {
        val runner = openMode<FloatControlManager>(home.binding.inSingle, serviceController.get())
        checkPanel(runner.views[runner.controlTag]!!) { runner.singleControlBinding.ivCollapsed.performClick() }
    }

    @Test
    fun multiPanel() {
        val panel = openMode<FloatMultiPanel>(home.binding.inMulti, serviceController.get())
        checkPanel(panel.views[panel.portraitTag]!!) { panel.portrait.removeButton.performLongClick() }
    }

    @Test
    fun syncPanel() {
        val runner = openMode<FloatMenuRunner>(home.binding.inSync, serviceController.get())
        checkPanel(runner.views[runner.portraitTag]!!) { runner.mFloatControlPortraitBinding.foldButton.performClick() }
    }

    @Test
    fun recordingPanel() {
        val runner = openMode<ActionRunner>(home.binding.inRecording, serviceController.get())
        checkPanel(runner.views[runner.portraitTag]!!) { runner.getPortraitBinding().ivCollapsed.performClick() }
    }

    /**
     * The status panels (a 300 dp bar at the default horizontal menu size, which a 411 dp wide
     * screen holds), switched on from each panel's settings, draw their icons inside their windows.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun statusPanels() {
        fun checkStatusPanel(settings: View, window: () -> FloatWindow) {
            settings.performClick(); idle(10)
            (ShadowDialog.getLatestDialog() as FloatMenuSettingDialog).apply { binding.switchShowStatus.performClick(); dismiss() }
            assertDrawnInside(window())
            ClickerRegistry.ClickerEvents.setRunning(false)
            idle(200)
        }
        val multi = openMode<FloatMultiPanel>(home.binding.inMulti, serviceController.get())
        checkStatusPanel(multi.portrait.settingsButton) { multi.views[multi.landscapeTag]!! }
        val sync = openMode<FloatMenuRunner>(home.binding.inSync, serviceController.get())
        checkStatusPanel(sync.mFloatControlPortraitBinding.settingsButton) { sync.views[sync.landscapeTag]!! }
        val recording = openMode<ActionRunner>(home.binding.inRecording, serviceController.get())
        checkStatusPanel(recording.getPortraitBinding().ivSetting) { recording.views[recording.landscapeTag]!! }
    }
}
