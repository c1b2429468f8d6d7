package com.ga.speed.automatictap.autoclicker.clicker

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import app.util.AndroidUtils
import com.android.billingclient.api.BillingClient
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okads.admob.InterstitialAdManager
import com.lorrofen.okauto.clicker.ClickerRegistry
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Robolectric keeps static state from test to test, where a real process starts without it. This
 * empties the preferences and drops the process-wide state the start builds (the application
 * AndroidUtils and PreferenceHelper hold, billing, the interstitial manager, the VIP flags, a
 * running clicker, FileProvider's roots, the activities a night-mode change recreates), so that the
 * next use binds to the current test's application.
 */
fun resetProcessState() {
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    PreferenceHelper.getInstance().prefs.edit().clear().commit()
    AndroidUtils.application = null
    field(PreferenceHelper::class.java, "sInstance").set(null, null)
    field(BillingDataSource::class.java, "instance").set(null, null)
    BillingClient.TestHooks.reset()
    val ads = InterstitialAdManager::class.java
    field(ads, "interstitialAd").set(null, null)
    field(ads, "loadedTimeMillis").set(null, 0L)
    field(ads, "lastShownTimeMillis").set(null, 0L)
    (field(ads, "loadCount").get(null) as AtomicInteger).set(0)
    (field(ads, "isLoading").get(null) as AtomicBoolean).set(false)
    InterstitialAdManager.shownActivityClasses.clear()
    ClickerRegistry.ClickerEvents.setRunning(false)
    AdUtils.adsDisabledByPolicy = false
    AdUtils.adsDisabledByUser = false
    (field(FileProvider::class.java, "sCache").get(null) as MutableMap<*, *>).clear()
    (field(AppCompatDelegate::class.java, "sActivityDelegates").get(null) as MutableSet<*>).clear()
}
