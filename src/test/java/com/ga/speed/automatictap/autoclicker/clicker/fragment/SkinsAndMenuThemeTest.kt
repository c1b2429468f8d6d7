package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.ThemeSkinPersonalizationActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingPeriod
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingProducts
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.RunnerBase
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.single.SingleClickView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdMobInterstitialActivity
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.model.TaskModel
import floatmode.FloatModeType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The skin screen: the skin store (locked skins lead to the boss or the paywall, an unlocked one
 * goes to the targets of the next run) and the floating-menu theme.
 */
@RunWith(RobolectricTestRunner::class)
class SkinsAndMenuThemeTest {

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
        BillingClient.TestHooks.reset()
        AdUtils.adsDisabledByPolicy = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val prefs get() = PreferenceHelper.getInstance().prefs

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

    /** The skin screen, opened from the home tab's skin icon. */
    private fun openSkins(): ThemeSkinPersonalizationActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
            .binding.inToolbar.ivSkin.performClick()
        idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(
            ThemeSkinPersonalizationActivity::class.java.name,
            if (opened.component?.className == AdMobInterstitialActivity::class.java.name) {
                opened.getStringExtra("args_inter_ad_destination")
            } else opened.component?.className
        )
        return Robolectric.buildActivity(ThemeSkinPersonalizationActivity::class.java).setup().get()
    }

    private fun store(screen: ThemeSkinPersonalizationActivity): FloatTargetThemeFragment {
        val store = screen.supportFragmentManager.fragments.filterIsInstance<FloatTargetThemeFragment>().single()
        // The skins are built off the main thread.
        repeat(200) {
            if (store.binding.proLoading.visibility == View.GONE) return store
            Thread.sleep(10)
            idle()
        }
        return store
    }

    /** Taps the skin's cell in the grid, then the confirm button. */
    private fun choose(store: FloatTargetThemeFragment, skinId: Int) {
        val position = store.skinAdapter!!.items.indexOfFirst { it.skinId == skinId }
        store.binding.rvSkin.scrollToPosition(position)
        idle(100)
        store.binding.rvSkin.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        store.binding.tvConfirm.performClick()
        idle()
    }

    private fun skin(store: FloatTargetThemeFragment, skinId: Int) = store.skinAdapter!!.items.single { it.skinId == skinId }

    @Test
    fun lockedSkinsLeadToTheirUnlockAndAnUnlockedOneGoesToTheTargets() {
        val screen = openSkins()
        val store = store(screen)
        // Without VIP a member skin is locked and leads to the paywall; nothing is applied.
        assertFalse(skin(store, 40).unlock)
        choose(store, 40)
        val paywall = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SubscribeDetailsActivity::class.java.name, paywall.intent.component?.className)
        assertEquals(0, prefs.getInt("curSelectedSkinId", 0))

        // A boss skin leads to its boss; beating it hands the skin back unlocked.
        assertFalse(skin(store, 64).unlock)
        choose(store, 64)
        val fight = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BossDetailsActivity::class.java.name, fight.intent.component?.className)
        assertEquals(2, fight.intent.getIntExtra("EX_BOOS_ID", 0))
        assertEquals(0, prefs.getInt("curSelectedSkinId", 0))
        // The boss has one hit point left and the fight is on.
        prefs.edit().putLong("boos002RemainingHP", 1).putInt("boos002ChallengeStatus", 10)
            .putBoolean("isShowBoosRewardTip", false).commit()
        val boss = Robolectric.buildActivity(BossDetailsActivity::class.java, fight.intent).setup().get()
        val head = boss.binding.ivBoosImage
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        head.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle(4100)
        (boss.supportFragmentManager.findFragmentByTag("dialog_boos_kill_reward") as DialogBoosKillRewardFragment)
            .binding.tvReceive.performClick()
        idle()
        assertTrue(boss.isFinishing)
        val result = shadowOf(boss)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(screen).receiveResult(fight.intent, result.resultCode, result.resultIntent)
        assertTrue(skin(store, 64).unlock)
        choose(store, 64)
        assertEquals(64, prefs.getInt("curSelectedSkinId", 0))

        // The next run's targets wear it.
        val single = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        assertEquals(64, (single.views["float_target_tag_"]!!.view as SingleClickView).mStyleIndex)
        assertEquals(64, prefs.getInt("pMultiStepStyleIndex", 0))
    }

    @Test
    fun aPurchaseOnThePaywallUnlocksTheMemberSkins() {
        val screen = openSkins()
        val store = store(screen)
        choose(store, 40)
        val paywall = shadowOf(screen).nextStartedActivityForResult
        val purchase = JSONObject()
            .put("productId", BillingProducts.findSubscriptionProductId(BillingPeriod.YEAR))
            .put("purchaseToken", "token-skins").put("purchaseTime", System.currentTimeMillis())
            .put("acknowledged", false)
        BillingClient.TestHooks.setNextFlowPurchase(BillingClient.ProductType.SUBS, Purchase(purchase.toString(), ""))
        val controller = Robolectric.buildActivity(SubscribeDetailsActivity::class.java, paywall.intent).setup()
        idle(500)
        controller.get().binding.lineYearly.performClick()
        idle(500)
        assertTrue(controller.get().isFinishing)
        shadowOf(screen).receiveResult(paywall.intent, shadowOf(controller.get()).resultCode, null)
        assertTrue(skin(store, 40).unlock)
        choose(store, 40)
        assertEquals(40, prefs.getInt("pSingleStepStyleIndex", 0))
    }

    @Test
    fun theMenuThemeSwitchChangesThePanelsLook() {
        val screen = openSkins()
        val white = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        val whiteColor = (white.singleControlBinding.dashboardLayout.background as GradientDrawable).color!!.defaultColor

        screen.binding.ivTabH.performClick()
        idle()
        assertEquals(1, screen.binding.viewPager.currentItem)
        val theme = screen.supportFragmentManager.fragments.filterIsInstance<MenuThemeFragment>().single()
        assertEquals(View.VISIBLE, theme.binding.ivWhiteThemeSelectedTag.visibility)
        theme.binding.flBlackThemeLayout.performClick()
        idle()
        assertEquals(2, prefs.getInt("key_menuThemeSelectedType", 1))
        val black = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        val blackColor = (black.singleControlBinding.dashboardLayout.background as GradientDrawable).color!!.defaultColor
        assertNotEquals(whiteColor, blackColor)

        val again = Robolectric.buildActivity(ThemeSkinPersonalizationActivity::class.java).setup().get()
        again.binding.ivTabH.performClick()
        idle()
        val shown = again.supportFragmentManager.fragments.filterIsInstance<MenuThemeFragment>().single()
        assertEquals(View.VISIBLE, shown.binding.ivBlackThemeSelectedTag.visibility)
        assertEquals(View.GONE, shown.binding.ivWhiteThemeSelectedTag.visibility)
        shown.binding.flWhiteThemeLayout.performClick()
        idle()
        val whiteAgain = nextPanel(FloatModeType.SINGLE_MODE) as FloatControlManager
        assertEquals(whiteColor, (whiteAgain.singleControlBinding.dashboardLayout.background as GradientDrawable).color!!.defaultColor)

        // The reset icon, once confirmed, gives back the plain target and the white menus.
        prefs.edit().putInt("key_menuThemeSelectedType", 2).putInt("curSelectedSkinId", 5)
            .putInt("pSingleStepStyleIndex", 5).commit()
        again.binding.inToolbar.leftIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        assertEquals(1, prefs.getInt("key_menuThemeSelectedType", 0))
        assertEquals(0, prefs.getInt("pSingleStepStyleIndex", -1))
    }
}
