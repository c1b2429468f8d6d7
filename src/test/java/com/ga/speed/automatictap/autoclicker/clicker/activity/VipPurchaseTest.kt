package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.lorrofen.okads.admob.AdState
import com.lorrofen.okads.admob.AdStateGate
import com.lorrofen.okads.admob.AdStateResolver
import com.ga.speed.automatictap.autoclicker.clicker.init.UserManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import org.robolectric.RuntimeEnvironment
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okads.admob.InterstitialAdManager
import com.lorrofen.okauto.clicker.ClickerState
import floatmode.FloatModeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Billing through the stand-in: paywall plans, a cancelled and a made purchase, the VIP gate and ads. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
        resetProcessState()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A later tap: the home tab drops taps within 500 ms (of real time) of the last one. */
    private fun tap(view: View) {
        Thread.sleep(500)
        view.performClick()
        idle()
    }

    @Test
    fun unpaidUserIsRefusedUntilTheirOwnPurchaseMakesThemVip() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val floatingMenu = main.findViewById<View>(R.id.lineAppManage)
        tap(floatingMenu)
        val demo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(demo.isShowing)
        assertFalse(ClickerState.running)
        demo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val paywall = Robolectric.buildActivity(SubscribeDetailsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        idle()
        assertEquals("\$29.99", paywall.binding.tvYearPrice.text.toString())
        assertEquals("\$6.99", paywall.binding.tvMonthPrice.text.toString())

        // the stand-in cancels the flow; restore finds nothing
        paywall.binding.lineYearly.performClick()
        idle()
        paywall.binding.inToolbar.secondView.performClick()
        idle()
        assertFalse(AdUtils.isVip || AdUtils.isSubscribed)
        assertFalse(paywall.isFinishing)
        tap(floatingMenu)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).let { it !== demo && it.isShowing })
        assertFalse(ClickerState.running)

        val json = """{"productId":"${paywall.yearSubId}","purchaseToken":"token-1","purchaseTime":${System.currentTimeMillis()},"acknowledged":false}"""
        BillingClient.TestHooks.setNextFlowPurchase(BillingClient.ProductType.SUBS, Purchase(json, "signature"))
        paywall.binding.lineYearly.performClick()
        idle()
        assertTrue(AdUtils.isVip)
        assertTrue(paywall.isFinishing)
        assertEquals(AdState.MemberUser, InterstitialAdManager.getAdState())
        assertEquals(AdState.MemberUser, AdStateGate.currentState())

        val dialogs = ShadowDialog.getShownDialogs().size
        tap(floatingMenu)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(FloatModeType.EMPTY, ClickerState.task.tag)
    }

    @Test
    fun firstRunPaywallSellsThePlanTheStartPickedThenGoesOn() {
        PreferenceHelper.getInstance().putString("currentSubGoodsId", "sub_year_001")
        val page = Robolectric.buildActivity(FirstSubscribePageActivity::class.java).setup().get()
        idle()
        assertEquals("\$29.99", page.binding.tvSubGoodsPrice.text.toString())
        // the privilege pages turn every 10 s, from the last back to the first
        val pages = page.adapter!!.layoutIds.size
        repeat(pages - 1) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
        assertEquals(pages - 1, page.binding.viewPage2.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(0, page.binding.viewPage2.currentItem)
        // a dot count set after the layout widens the dots
        val dots = page.binding.indicatorView
        val width = dots.width
        dots.setNumIndicators(pages + 1)
        idle()
        assertTrue(dots.width > width)
        tap(page.binding.tvStartFreeTrial) // cancelled: the page stays
        assertFalse(page.isFinishing)

        val json = """{"productId":"sub_year_001","purchaseToken":"token-3","purchaseTime":${System.currentTimeMillis()}}"""
        BillingClient.TestHooks.setNextFlowPurchase(BillingClient.ProductType.SUBS, Purchase(json, "signature"))
        tap(page.binding.tvStartFreeTrial)
        assertTrue(AdUtils.isVip)
        assertEquals(IntroduceGuidePageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun otherPlansSellTheLifetimeVipThatTheNextStartKeeps() {
        val paywall = Robolectric.buildActivity(SubscribeDetailsActivity::class.java).setup().get()
        paywall.binding.lineOtherPlans.performClick()
        val lifetime = Robolectric.buildActivity(LifetimeMemberActivity::class.java, shadowOf(paywall).nextStartedActivity)
            .setup().get()
        idle()
        assertEquals("\$39.99", lifetime.binding.tvLifeTimePrice.text.toString())

        val json = """{"productId":"inapp_lifetime_vip","purchaseToken":"token-2","purchaseTime":1}"""
        BillingClient.TestHooks.setNextFlowPurchase(BillingClient.ProductType.INAPP, Purchase(json, "signature"))
        lifetime.binding.tvPurchase.performClick()
        idle()
        assertTrue(lifetime.isFinishing)
        // the next start reads the stored VIP: a lifetime one never runs out
        AdUtils.adsDisabledByPolicy = false
        UserManagerInitializer().create(lifetime)
        assertTrue(AdUtils.isVip)
    }

    @Test
    fun lifetimeRestoreSaysWhatItFoundAndEachPrivilegeCardHasItsOwnCaption() {
        val lifetime = Robolectric.buildActivity(LifetimeMemberActivity::class.java).setup().get()
        val pages = lifetime.binding.viewPage2.getChildAt(0) as RecyclerView
        for (page in 0 until 6) {
            lifetime.binding.viewPage2.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val card = pages.findViewHolderForAdapterPosition(page)!!.itemView as ViewGroup
            assertEquals((card.getChildAt(0) as TextView).text, lifetime.binding.tvVIPFunDesc.text)
        }
        val restore = lifetime.binding.inToolbar.secondView
        restore.performClick()
        idle()
        assertEquals(lifetime.getString(R.string.text_no_valid_google_order), ShadowToast.getTextOfLatestToast())
        assertFalse(lifetime.isFinishing)

        BillingClient.TestHooks.addOwnedPurchase(
            BillingClient.ProductType.INAPP,
            Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"token-4","purchaseTime":1,"acknowledged":true}""", "signature")
        )
        restore.performClick()
        idle()
        assertTrue(ShadowToast.showedToast(lifetime.getString(R.string.text_success_recovery)))
        assertTrue(AdUtils.isVip && lifetime.isFinishing)
    }

    @Test
    fun startSetsVipFromTheStoredExpiryAndAnUnexpiredRedeemCode() {
        val prefs = PreferenceHelper.getInstance()
        val now = System.currentTimeMillis()
        prefs.putString("saveSubsOrInAppInfoJson", """{"productId":"sub_week_001","expiryTimeMillis":${now - 1}}""")
        prefs.putString("saveCacheTemporaryVipInfoJson", """{"type":"REDEEM_CODE","expirySeconds":${now / 1000 - 1}}""")
        UserManagerInitializer().create(RuntimeEnvironment.getApplication())
        assertFalse(AdUtils.isVip || AdUtils.isSubscribed)

        prefs.putString("saveSubsOrInAppInfoJson", """{"productId":"sub_week_001","expiryTimeMillis":${now + 60_000}}""")
        UserManagerInitializer().create(RuntimeEnvironment.getApplication())
        assertTrue(AdUtils.isVip)
        assertFalse(AdUtils.isSubscribed)

        prefs.putString("saveCacheTemporaryVipInfoJson", """{"type":"REDEEM_CODE","expirySeconds":${now / 1000 + 60}}""")
        UserManagerInitializer().create(RuntimeEnvironment.getApplication())
        assertTrue(AdUtils.isSubscribed)
        assertEquals(AdState.MemberUser, AdStateResolver.resolveState())
    }
}
