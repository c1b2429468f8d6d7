package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ConfigMenuSizeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MineFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TargetSizeFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.RunnerBase
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.single.SingleClickView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdMobInterstitialActivity
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.model.TaskModel
import floatmode.FloatModeType
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * UI size and transparency: the three pages of PersonalizationActivity, Personalization2Activity,
 * and the home modes of AppPersonalizationActivity; the floating panel and targets of the next run
 * read what the pages stored.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizationTest {

    private var service: CoreService? = null

    /** Each test starts as a fresh process; services that earlier test classes left set up stop listening. */
    @Before
    fun setUp() {
        resetProcessState()
        ClickerRegistry.stateListeners.clear()
    }

    @After
    fun tearDown() {
        ClickerRegistry.ClickerEvents.setRunning(false)
        idle()
        service?.teardown()
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val prefs get() = PreferenceHelper.getInstance().prefs

    private val mainScreen by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    private fun home(): Pair<MainActivity, TabHomeFragment> {
        val main = mainScreen.get()
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
    }

    /** The screen an intent leads to, also when an interstitial goes first. */
    private fun screenOf(intent: Intent?): String? =
        if (intent?.component?.className == AdMobInterstitialActivity::class.java.name) {
            intent.getStringExtra("args_inter_ad_destination")
        } else {
            intent?.component?.className
        }

    /** The runner the service shows for a new task of the mode (the next floating panel). */
    private fun nextPanel(mode: FloatModeType): RunnerBase {
        val svc = service ?: Robolectric.buildService(CoreService::class.java).create().get().also {
            it.setup()
            service = it
        }
        ClickerRegistry.ClickerEvents.setTaskModel(TaskModel(tag = mode.name))
        idle(500)
        return svc.runner!!
    }

    @Test
    fun thePagesStoreSizesAndTransparenciesThatTheNextPanelAndTargetUse() {
        val (main, homeTab) = home()
        homeTab.binding.inToolbar.ivPersonalization.performClick()
        idle()
        assertEquals(PersonalizationActivity::class.java.name, screenOf(shadowOf(main).nextStartedActivity))

        val screen = Robolectric.buildActivity(PersonalizationActivity::class.java).setup().get()
        idle()
        val pages = screen.supportFragmentManager.fragments
        // Page 0: the portrait (vertical) menu.
        val vertical = pages.filterIsInstance<ConfigMenuSizeFragment>().single()
        vertical.binding.sbSize.progress = 100
        vertical.binding.sbTransparency.progress = 0
        assertEquals(0.2f, vertical.binding.inFloatStatus.panel.alpha, 0.001f)
        // Page 1: the landscape (horizontal) menu.
        screen.binding.ivTabH.performClick()
        idle()
        assertEquals(1, screen.binding.vpUISize.currentItem)
        val horizontal = pages.filterIsInstance<FloatConfigFragment>().single()
        horizontal.binding.sbSize.progress = 50
        horizontal.binding.sbTransparency.progress = 50
        assertEquals(1.2f, horizontal.binding.inFloatStatus.panel.scaleX, 0.001f)
        // Page 2: the targets.
        screen.binding.ivTabTarget.performClick()
        idle()
        assertEquals(2, screen.binding.vpUISize.currentItem)
        val target = pages.filterIsInstance<TargetSizeFragment>().single()
        target.binding.seekBarSize.progress = 100
        target.binding.seekBarOpacity.progress = 50
        assertEquals(20f, prefs.getFloat("pFloatTargetSize", 0f))

        // The screen is portrait, so the single-target panel takes the vertical menu's values.
        val single = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        assertEquals(0.2f, single.singleControlBinding.contentFrame.alpha, 0.001f)
        assertEquals(1.4f, single.singleControlBinding.dashboardLayout.scaleX, 0.001f)
        val bubble = single.views["float_target_tag_"]!!.view as SingleClickView
        assertEquals(0.6f, bubble.alpha, 0.001f)
        // 30 dp + 20 at density 1.
        assertEquals(50, bubble.binding.imageView.layoutParams.width)
        // The multi-target landscape panel takes the horizontal menu's values.
        val multi = nextPanel(FloatModeType.MULTI_MODE) as FloatMultiPanel
        assertEquals(0.6f, multi.landscape.root.alpha, 0.001f)
        assertEquals(1.2f, multi.landscape.panel.scaleX, 0.001f)
        assertEquals(1.4f, multi.portrait.panel.scaleX, 0.001f)

        // Reopened, the pages show the stored values.
        val again = Robolectric.buildActivity(PersonalizationActivity::class.java).setup().get()
        idle()
        val againPages = again.supportFragmentManager.fragments
        assertEquals(100, againPages.filterIsInstance<ConfigMenuSizeFragment>().single().binding.sbSize.progress)
        assertEquals(50, againPages.filterIsInstance<TargetSizeFragment>().single().binding.seekBarOpacity.progress)
        // The reset icon, once confirmed, puts every size and transparency back to its default.
        again.binding.inToolbar.leftIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        val reset = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        assertEquals(1.32f, reset.singleControlBinding.dashboardLayout.scaleX, 0.001f)
        // Opaque, as on a fresh install (whose stored default is 10).
        assertTrue(reset.views["float_target_tag_"]!!.view.alpha >= 1f)
    }

    @Test
    fun theTabbedScreenStoresPerTabAndTheNextTargetUsesItsTransparency() {
        val (main, homeTab) = home()
        homeTab.binding.inToolbar.ivPersonalization.performLongClick()
        idle()
        assertEquals(Personalization2Activity::class.java.name, screenOf(shadowOf(main).nextStartedActivity))

        val screen = Robolectric.buildActivity(Personalization2Activity::class.java).setup().get()
        val b = screen.binding as app.binding2.ItemUiMenuBinding
        // Tab 0 (landscape menu) is selected at first; the number slider belongs to the targets.
        assertEquals(View.GONE, b.sbTransparencyNumber.visibility)
        b.sbSize.progress = 10
        assertEquals(10, prefs.getInt("pFloatConfigMenuSizeProgressH", -1))
        b.flTarget.performClick()
        assertEquals(View.VISIBLE, b.sbTransparencyNumber.visibility)
        // The sliders show the target tab's own values.
        assertEquals(50, b.sbSize.progress)
        b.sbTransparency.progress = 0
        b.sbTransparencyNumber.progress = 50
        assertEquals(0.2f, (b.inClick.progressView as View).alpha, 0.001f)
        assertEquals(10, prefs.getInt("pFloatConfigMenuSizeProgressH", -1))
        b.flControlLandscape.performClick()
        assertEquals(10, b.sbSize.progress)

        val single = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        assertEquals(0.2f, single.views["float_target_tag_"]!!.view.alpha, 0.001f)
        assertEquals(0.6f, prefs.getFloat("pFloatTargetNumberAlpha", 0f), 0.001f)
    }

    @Test
    fun theHomeModeSwitchesHideAndShowTheHomeCards() {
        val (main, homeTab) = home()
        main.binding.bottomNav.selectedItemId = R.id.tabMineFragment
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // The row is hidden in the first commit but keeps its listener.
        mine.binding.lineAppPersonalization.performClick()
        idle()
        assertEquals(AppPersonalizationActivity::class.java.name, screenOf(shadowOf(main).nextStartedActivity))

        val controller = Robolectric.buildActivity(AppPersonalizationActivity::class.java).setup()
        val screen = controller.get()
        idle()
        assertTrue(screen.binding.cbMultiTargetMode.isChecked)
        assertFalse(screen.binding.cbSyncModeMode.isChecked)
        screen.binding.lineMultiLayout.performClick()
        screen.binding.lineSyncModeLayout.performClick()
        idle(600)
        assertFalse(screen.binding.cbMultiTargetMode.isChecked)
        assertEquals(0.5f, screen.binding.ivMultiTargetModeDemo.alpha)
        assertTrue(screen.binding.cbSyncModeMode.isChecked)
        controller.pause().stop().destroy()

        main.binding.bottomNav.selectedItemId = R.id.tabHomeFragment
        idle()
        mainScreen.pause().resume()
        assertEquals(View.GONE, homeTab.binding.inMulti.lineMode.visibility)
        assertEquals(View.VISIBLE, homeTab.binding.inSync.lineMode.visibility)
        assertEquals(View.VISIBLE, homeTab.binding.inSingle.lineMode.visibility)
    }
}
