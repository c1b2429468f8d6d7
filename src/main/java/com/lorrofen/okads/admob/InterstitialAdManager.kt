/*
 * Keeps at most one preloaded interstitial ad in process-wide state and decides when one may be
 * loaded and shown. loadAd passes a chain of gates before asking the ads SDK and retries on
 * failure: existing ad, config and ad state, load cap, spacing since the last show, and an
 * in-flight load. canShowAd checks freshness, the show interval, the page count and ad state.
 * showAd hands the ad out once; on dismissal it records the show time and trims the public
 * shownActivityClasses list that canShowAd counts.
 */
package com.lorrofen.okads.admob

import adcore.AdContextProvider
import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object InterstitialAdManager {
    var interstitialAd: InterstitialAd? = null
        private set
    /**
     * Elapsed-realtime stamp of the last successful load; isAdLoaded treats an ad at least one
     * hour old as absent.
     */
    private var loadedTimeMillis: Long = 0L
    /**
     * Zero means no interval applies: either nothing has been shown yet, or the last show was
     * dismissed with continueLoad true.
     */
    private var lastShownTimeMillis: Long = 0L
    private val isLoading = AtomicBoolean(false)
    /**
     * Counts successful loads for the process lifetime and nothing here resets it, so once it
     * reaches the active limit, loadAd refuses to load.
     */
    private val loadCount = AtomicInteger(0)
    val shownActivityClasses = LinkedList<Class<out AdMobBaseActivity>>()

    fun getAdState(): AdState {
        return when {
            // Checked in priority order: a disabled flag or blank unit ID wins over a showing
            // float window, and only then is the shared resolver consulted.
            !AdContextProvider.config.isInterstitialEnabled() ||
                    AdContextProvider.config.interstitialAdUnitId().isBlank() -> AdState.ConfigInterstitialDisable
            AdContextProvider.floatWin.isShowing() -> AdState.FloatWinDisabled
            else -> AdStateResolver.resolveState()
        }
    }

    fun isAdLoaded(): Boolean {
        // The window is 60 * 60 * 1000 = 3,600,000 ms, so an ad loaded 3,599,999 ms ago still
        // counts and one loaded 3,600,000 ms ago does not.
        return interstitialAd != null &&
                (SystemClock.elapsedRealtime() - loadedTimeMillis < 60 * 60 * 1000)
    }

    fun loadAd(retriesLeft: Int, onAdLoadedCallback: ((Boolean) -> Unit)? = null) {

        // 广告已存在，直接返回
        if (isAdLoaded()) {
            // False here means no new ad was loaded, even though a usable one already exists.
            onAdLoadedCallback?.invoke(false)
            return
        }

        val disabledReason = getAdState()
        if (disabledReason != AdState.Normal) {
            disabledReason.toString()
            onAdLoadedCallback?.invoke(false)
            return
        }

        // The cap differs depending on AdStateResolver.adsAllowed, choosing between the normal and
        // restricted limits.
        val maxLimit = if (AdStateResolver.adsAllowed) {
            AdContextProvider.config.interstitialLoadLimit()
        } else AdContextProvider.config.restrictedInterstitialLoadLimit()
        if (maxLimit <= loadCount.get()) {
            onAdLoadedCallback?.invoke(false)
            return
        }

        // 距上次展示的间隔（减去提前加载时间）未到，不加载
        if (lastShownTimeMillis != 0L) {
            // Example: with an interval of 60,000 ms and a preload lead of 10,000 ms, 45,000 ms
            // after a show gives diff 5,000, and 5 > 0 blocks the load. At 49,500 ms, diff is 500,
            // and the integer division 500 / 1000 = 0 lets loading proceed.
            val diffMillis = SystemClock.elapsedRealtime() - lastShownTimeMillis
            val diff = AdContextProvider.config.interstitialIntervalMillis() -
                    AdContextProvider.config.interstitialPreloadAheadMillis() -
                    diffMillis
            if (diff / 1000 > 0L) {
                onAdLoadedCallback?.invoke(false)
                return
            }
        }

        // getAndSet makes the check and the claim one atomic step, so a caller arriving while a
        // request is in flight gets false instead of starting a second one.
        if (isLoading.getAndSet(true)) {
            onAdLoadedCallback?.invoke(false)
            return
        }

        val adapterCtx = AdContextProvider.context()

        // 加载新广告
        InterstitialAd.load(
            adapterCtx.applicationContext,
            AdContextProvider.config.interstitialAdUnitId(),
            AdRequest.Builder()
                .setHttpTimeoutMillis(30_000)
                .build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    loadCount.incrementAndGet()
                    interstitialAd = ad
                    loadedTimeMillis = SystemClock.elapsedRealtime()
                    // Cleared before the callback runs, so the callback may call loadAd again
                    // without hitting the in-flight gate.
                    isLoading.set(false)
                    onAdLoadedCallback?.invoke(true)
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    loadAdError.message
                    // Cleared before retrying because the recursive loadAd would otherwise stop at
                    // the in-flight gate. The retry reruns every gate, and retriesLeft 2 allows up
                    // to three requests in total.
                    isLoading.set(false)
                    if (retriesLeft > 0) {
                        loadAd(retriesLeft - 1, onAdLoadedCallback)
                    } else {
                        onAdLoadedCallback?.invoke(false)
                    }
                }
            }
        )
    }

    // 检查是否可以显示广告
    fun canShowAd(): Boolean {
        if (!isAdLoaded()) {
            return false
        }
        if (lastShownTimeMillis != 0L) {
            val timeElapsed = SystemClock.elapsedRealtime() - lastShownTimeMillis
            val remainingTime = AdContextProvider.config.interstitialIntervalMillis() - timeElapsed
            // Integer division again: 999 ms still remaining gives 0, so the ad may show up to
            // just under a second early.
            val diff = remainingTime / 1000
            if (diff > 0L) {
                return false
            }
        }
        // 两次展示之间需经过足够数量的页面（至少一个）
        val shownClasses = shownActivityClasses.toList()
        val activityNum = shownClasses.size - 1
        if (!shownClasses.isEmpty() &&
            activityNum < maxOf(AdContextProvider.config.minActivitiesBetweenInterstitials(), 1L)) {
            return false
        }
        val disabledReason = getAdState()
        if (disabledReason != AdState.Normal) {
            disabledReason.toString()
            return false
        }
        return true
    }

    fun showAd(
        activity: Activity,
        continueLoad: Boolean,
        onAdClosed: () -> Unit
    ) {
        val ad = interstitialAd
        if (ad != null) {
            // Dropped before showing, so the ad is used once and isAdLoaded reports false while it
            // is on screen.
            interstitialAd = null
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // When continueLoad is true the stamp resets to 0, so neither loadAd nor
                    // canShowAd waits out an interval after this show.
                    lastShownTimeMillis = if (continueLoad){
                        0
                    }else{
                        SystemClock.elapsedRealtime()
                    }
                    // 只保留一条页面记录，重新开始计数
                    shownActivityClasses.lastOrNull()?.also{
                        val temp = it
                        shownActivityClasses.clear()
                        shownActivityClasses.add(temp)
                    }
                    onAdClosed()
                }

                // A failed show leaves the show time and page list untouched, but the ad reference
                // was already dropped.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adError.message
                    onAdClosed()
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            ad.show(activity)
        } else {
            // Without an ad the caller is released immediately.
            onAdClosed()
        }
    }
}
