package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.activity.FeedBackActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LifetimeMemberActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RemoveAdsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RequiredPermissionsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.WebViewActivity
import com.lorrofen.okads.admob.AdMobInterstitialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "mine" tab of the main screen: its rows, the rating sheet and the feedback dialog. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /** A new process: no VIP, no ad shown yet. */
    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openMine(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.tabMineFragment
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** The screen an intent leads to, also when an interstitial goes first. */
    private fun screenOf(intent: Intent?): String? =
        if (intent?.component?.className == AdMobInterstitialActivity::class.java.name) {
            intent.getStringExtra("args_inter_ad_destination")
        } else {
            intent?.component?.className
        }

    @Test
    fun eachRowOpensItsScreen() {
        val (main, mine) = openMine()
        val b = mine.binding
        val started = shadowOf(main)
        // Without VIP the paywall rows show.
        assertEquals(View.VISIBLE, b.lineRemoveAds.visibility)
        assertEquals(View.VISIBLE, b.lineLifetimeVIP.visibility)
        mapOf(
            b.lineLanguage to LanguageSettingsActivity::class.java,
            b.linePermissions to RequiredPermissionsActivity::class.java,
            b.lineFeedback to FeedBackActivity::class.java,
            b.lineRemoveAds to RemoveAdsActivity::class.java,
            b.lineLifetimeVIP to LifetimeMemberActivity::class.java,
            b.inToolbar.targetView to SubscribeDetailsActivity::class.java,
        ).forEach { (row, screen) ->
            row.performClick()
            idle()
            assertEquals(screen.name, screenOf(started.nextStartedActivity))
        }
        for ((row, url) in listOf(
            b.linePrivacyPolicy to MineItemActionListener.PRIVACY_POLICY_URL,
            b.lineFAQ to MineItemActionListener.FAQ_URL,
        )) {
            row.performClick()
            idle()
            val web = started.nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component?.className)
            assertEquals(url, web.getStringExtra("url"))
        }
        b.lineRateUs.performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("dialog_rate") is RateDialogFragment)

        assertEquals(main.getString(R.string.text_version) + "\t3.0.2", b.tvVersionCode.text.toString())
        // The version line only counts taps: no dialog, no screen.
        val fragments = main.supportFragmentManager.fragments.size
        repeat(5) { b.tvVersionCode.performClick() }
        idle()
        assertEquals(fragments, main.supportFragmentManager.fragments.size)
        assertNull(started.nextStartedActivity)
    }

    private fun openRating(main: MainActivity, mine: MineFragment): RateDialogFragment {
        mine.binding.lineRateUs.performClick()
        // The stars' intro animation runs for about a second before the stars take taps.
        idle(1500)
        return main.supportFragmentManager.findFragmentByTag("dialog_rate") as RateDialogFragment
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val (main, mine) = openMine()
        val rate = openRating(main, mine)
        val b = rate.binding!!
        b.ivStar5.performClick()
        assertEquals(5, rate.rating)
        assertEquals(main.getString(R.string.text_google_star_rating), b.tvRating.text.toString())
        // A second tap on the highest star takes one star off.
        b.ivStar5.performClick()
        assertEquals(4, rate.rating)
        assertEquals(main.getString(R.string.text_star_rating), b.tvRating.text.toString())
        b.ivStar5.performClick()
        b.tvRating.performClick()
        idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + main.packageName, store.dataString)
        assertNull(main.supportFragmentManager.findFragmentByTag("dialog_rate"))
    }

    @Test
    fun oneStarAsksForFeedbackAndSendsItByMail() {
        val (main, mine) = openMine()
        val rate = openRating(main, mine)
        rate.binding!!.ivStar1.performClick()
        assertEquals(1, rate.rating)
        rate.binding!!.tvRating.performClick()
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        val feedback = main.supportFragmentManager.findFragmentByTag("dialog_feedback") as FeedbackDialogFragment
        val send: TextView = feedback.binding.tvSend
        assertFalse(send.isEnabled)
        feedback.binding.editFeedBack.setText("The stars are too small")
        assertTrue(send.isEnabled)
        feedback.binding.editFeedBack.setText("")
        assertFalse(send.isEnabled)
        feedback.binding.editFeedBack.setText("The stars are too small")
        send.performClick()
        idle()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The stars are too small\n\n"))
        assertNull(main.supportFragmentManager.findFragmentByTag("dialog_feedback"))
    }
}
