package com.ga.speed.automatictap.autoclicker.clicker

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivitySplashBinding
import com.ga.speed.automatictap.autoclicker.clicker.activity.FirstSubscribePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdMarkerKind
import com.lorrofen.okads.admob.AdMarkerTag
import com.lorrofen.okads.admob.AdMarkerType
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okads.admob.InterstitialAdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The launcher: shows "Loading resources" with running dots while splashInitJob prepares remote
 * config, the ad state, consent and the first interstitial; then shows that interstitial when one
 * is loaded and goes on to the language guide, the first-run paywall (a user who is not VIP), the
 * introduction guide or the main screen.
 */
class SplashActivity : BaseViewBindActivity<ActivitySplashBinding>(), AdMarkerType, AdMarkerTag, AdMarkerKind {

    /** The dots appended to the loading text, one step every 500 ms. */
    val loadingDots = arrayOf("", ".", "..", "...")

    private var dotsJob: Job? = null

    private var navigated = false

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onReady() {
        val prefs = PreferenceHelper.getInstance()
        prefs.putLong("app_cumulative_starts_number", prefs.prefs.getLong("app_cumulative_starts_number", 0L) + 1)

        dotsJob = lifecycleScope.launch { run() }
        lifecycleScope.launch {
            splashInitJob(PRE_JOB_TIMEOUT, false, CORE_JOB_TIMEOUT, this@SplashActivity, object : PlaybackListener {
                override fun resume() {
                    AnalyticsManager.logEvent("splash_pre_job_timeout", null)
                }

                override fun release() {
                    AnalyticsManager.logEvent("splash_core_job_timeout", null)
                }

                override fun pause() {
                    finishLoading()
                }
            })
        }
    }

    /** Stops the dots, shows the interstitial when one is loaded, then navigates on. */
    private fun finishLoading() {
        dotsJob?.cancel()
        if (InterstitialAdManager.isAdLoaded()) {
            InterstitialAdManager.showAd(this, false) { navigateNext() }
        } else {
            navigateNext()
        }
    }

    /** Opens the first guide not completed yet, the paywall, or the main screen, and closes the splash. */
    fun navigateNext() {
        if (navigated || isFinishing) return
        navigated = true
        val prefs = PreferenceHelper.getInstance().prefs
        val next = when {
            !prefs.getBoolean("isLanguageGuideCompleted", false) -> LanguageGuidePageActivity::class.java
            !AdUtils.isVip && !AdUtils.isSubscribed -> FirstSubscribePageActivity::class.java
            !prefs.getBoolean("isIntroduceGuideCompleted", false) -> IntroduceGuidePageActivity::class.java
            else -> MainActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }

    private companion object {
        /** Budget of remote config and ad-state checks, counted from the start. */
        const val PRE_JOB_TIMEOUT = 3000L

        /** Budget of consent and the first interstitial load. */
        const val CORE_JOB_TIMEOUT = 5000L
    }
}
