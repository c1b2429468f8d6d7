/*
 * Starts an interstitial ad load on the main dispatcher, then suspends until the load callback's
 * Boolean result arrives and returns that result.
 */
package com.ga.speed.automatictap.autoclicker.clicker

import com.lorrofen.okads.admob.InterstitialAdManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

suspend fun loadAds(): Boolean {
    val ads = CompletableDeferred<Boolean>()
    withContext(Main) {
        InterstitialAdManager.loadAd(1) {
            ads.complete(it)
        }
    }
    return ads.await()
}
