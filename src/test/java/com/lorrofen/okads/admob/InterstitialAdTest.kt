package com.lorrofen.okads.admob

import android.app.Activity
import android.os.Looper
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Interstitials between screens: the cover activity, the next screen, and the limits of loading and showing. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
        resetProcessState()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun startingTheAppFromTheIntroShowsTheInterstitialCoverThenMain() {
        // As on a phone: an activity the manifest does not declare cannot start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Robolectric.buildActivity(LanguageGuidePageActivity::class.java).setup()
        val intro = Robolectric.buildActivity(IntroduceGuidePageActivity::class.java).setup().get()
        idle()
        assertTrue(InterstitialAdManager.canShowAd())

        intro.binding.btnStart.performClick()
        val forResult = shadowOf(intro).nextStartedActivityForResult
        assertEquals(AdMobInterstitialActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals(MainActivity::class.java.name, forResult.intent.getStringExtra("args_inter_ad_destination"))

        val cover = Robolectric.buildActivity(AdMobInterstitialActivity::class.java, forResult.intent).setup().get()
        idle(1000)
        assertTrue(cover.isFinishing)
        assertEquals(625, shadowOf(cover).resultCode)

        shadowOf(intro).receiveResult(forResult.intent, shadowOf(cover).resultCode, shadowOf(cover).resultIntent)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
        assertFalse(InterstitialAdManager.isAdLoaded())
    }

    @Test
    fun loadingAndShowingKeepTheirLimits() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pages = InterstitialAdManager.shownActivityClasses
        val loads = mutableListOf<Boolean>()
        AdStateResolver.adsAllowed = false // first-run guides not done: one load per process
        InterstitialAdManager.loadAd(1) { loads += it }
        idle()
        pages += MainActivity::class.java
        assertFalse(InterstitialAdManager.canShowAd()) // a page between two ads is needed
        pages += LanguageSettingsActivity::class.java
        assertTrue(InterstitialAdManager.canShowAd())
        InterstitialAdManager.showAd(activity, false) {}
        idle()
        assertEquals(listOf(LanguageSettingsActivity::class.java), pages.toList())

        InterstitialAdManager.loadAd(1) { loads += it } // over the restricted load limit
        AdStateResolver.adsAllowed = true
        InterstitialAdManager.loadAd(1) { loads += it } // within the interval after the last ad
        idle(60_000)
        InterstitialAdManager.loadAd(1) { loads += it }
        idle()
        assertEquals(listOf(true, false, false, true), loads)
        pages += MainActivity::class.java
        assertTrue(InterstitialAdManager.canShowAd())
        idle(60 * 60 * 1000) // a loaded ad is valid for an hour
        assertFalse(InterstitialAdManager.canShowAd())
    }

    @Test
    fun regionCheckAtItsConfiguredAddressBlocksAdsOnHttp200Only() {
        var code = 200
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(code, -1); it.close() }
        server.start()
        System.setProperty("okads.regionCheckUrl", "http://127.0.0.1:${server.address.port}/region")
        try {
            assertTrue(runBlocking { RegionAdBlockCheck.checkRegionIsAdBlocked() })
            assertEquals(AdState.RegionBlock, AdStateResolver.resolveState())
            code = 404
            assertFalse(runBlocking { RegionAdBlockCheck.checkRegionIsAdBlocked() })
            assertEquals(AdState.Normal, AdStateResolver.resolveState())
        } finally {
            System.clearProperty("okads.regionCheckUrl")
            server.stop(0)
        }
    }
}
