/*
 * Supplies the hooks and environment the ad code asks for: clicker state, ad-free flags, saved
 * preferences, analytics and crash reporting. The companion holds the three ad-free flags plus
 * navigation helpers. Those helpers send the user through AdMobInterstitialActivity only when the
 * activity has an interstitial launcher and InterstitialAdManager.canShowAd() is true. Otherwise
 * they start or finish the activity directly.
 */
package com.lorrofen.okads.admob

import adcore.AdContextHooks
import adcore.AdContextProvider
import android.content.Intent
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerState
import environment.AdEnvironment

open class AdUtils : AdContextHooks, AdEnvironment {

    override fun isClickerRunning(): Boolean {
        return ClickerState.running
    }

    override fun isAdsDisabled(): Boolean {
        // Ads are off when either flag is set; the purchase flag is reported on its own through
        // isRemoveAdUser.
        return adsDisabledByPolicy || adsDisabledByUser
    }

    override fun logIpAdsDisabled() {
        AnalyticsManager.logEvent("ad_ip_disable_ads", null)
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun recordException(exception: Exception) {
        CrashlyticsHolder.crashlytics.recordException(exception)
    }

    override val isRemoveAdUser: Boolean
        get() = adsRemovedByPurchase

    override fun isWatchVideoRecently(): Boolean {
        val currentTime = System.currentTimeMillis()
        val preferences = PreferenceHelper.instance.preferences
        val retrievedTime = preferences.getLong("saveWatchVideoTime", 0)
        // True only if a time was saved and less than 12 hours (43,200,000 ms) have passed. A save
        // 5 hours ago gives true, no save (0) gives false, and a saved time in the future also
        // gives true because the difference is negative.
        return !(retrievedTime == 0L || currentTime - retrievedTime >= 12 * 60 * 60 * 1000)
    }

    override val isGuideIncomplete: Boolean
        get() {
            val preferences = PreferenceHelper.instance.preferences
            // A missing key reads as false, so a fresh install counts as incomplete until both
            // guides are marked done.
            return !preferences.getBoolean("isLanguageGuideCompleted", false) || !preferences.getBoolean("isIntroduceGuideCompleted", false)
        }

    companion object {

        /** Ads are off for a paid VIP (subscription or lifetime); set at start by UserManagerInitializer. */
        @JvmField
        var adsDisabledByPolicy = false

        /** Ads are off for an unexpired redeem code; set at start by UserManagerInitializer. */
        @JvmField
        var adsDisabledByUser = false

        /** A remove-ads purchase (pref "saveRemoveAdInfoJson"); set at start by UserManagerInitializer. */
        @JvmField
        var adsRemovedByPurchase = false

        // The two flags above under the names other screens read them by.
        val isAdsDisabledByPolicy get() = adsDisabledByPolicy
        val isAdsDisabledByUser get() = adsDisabledByUser
        /**
         * Each of these getters just returns adsDisabledByPolicy or adsDisabledByUser, whatever
         * its name suggests; for example, isSubscribed and hasPurchase both read
         * adsDisabledByUser.
         */
        val isVip get() = adsDisabledByPolicy
        val isSubscribed get() = adsDisabledByUser
        val hasSubscription get() = adsDisabledByPolicy
        val hasPurchase get() = adsDisabledByUser
        val premiumUser get() = adsDisabledByPolicy
        val adFreeUnlocked get() = adsDisabledByUser
        val hasUserDisabledAds get() = adsDisabledByPolicy
        val hasPrivacyOptionsRequired get() = adsDisabledByUser
        val isUnlimitedVersion get() = adsDisabledByUser

        @JvmStatic
        fun startActivityWithAd(activity: AdMobBaseActivity, intent: Intent, finish: Boolean, ignoreDisplayTime: Boolean) {
            // Without a launcher, or when canShowAd() is false, control falls through to plain
            // navigation below.
            if (activity.interstitialLauncher != null) {
                if (InterstitialAdManager.canShowAd()) {
                    try {
                        val adIntent = Intent(activity, AdMobInterstitialActivity::class.java)
                        // Only the caller's extras and the destination class name are carried
                        // over; the original intent's action, data and flags are not.
                        val extras = intent.extras
                        if (extras != null) {
                            adIntent.putExtras(extras)
                        }
                        adIntent.putExtra("args_inter_ad_finish", finish)
                        adIntent.putExtra("args_inter_ad_ignore_display_time", ignoreDisplayTime)
                        val component = intent.component
                        if (component != null) {
                            val className = component.className
                            if (className != null) {
                                adIntent.putExtra("args_inter_ad_destination", className)
                            }
                        }
                        // Returning here skips the direct start below, so the destination is not
                        // opened twice and the finish flag is left to the interstitial screen.
                        activity.interstitialLauncher!!.launch(adIntent)
                        return
                    } catch (e: Exception) {
                        activity.startActivity(intent)
                        if (finish) {
                            activity.finish()
                        }
                        AdContextProvider.hooks.recordException(e)
                        return
                    }
                }
            }
            activity.startActivity(intent)
            if (finish) {
                activity.finish()
            }
        }

        @JvmStatic
        fun launchWithAd(activity: AdMobBaseActivity, activityClass: Class<*>, flags: Int) {
            // bit 2 of the flags keeps the current activity open
            val finish = (flags and 2) == 0
            startActivityWithAd(activity, Intent(activity, activityClass), finish, false)
        }

        @JvmStatic
        fun finishWithAd(activity: AdMobBaseActivity) {
            // The ad is launched without a destination or any extras, and the activity finishes
            // whether or not an ad was shown.
            if (activity.interstitialLauncher != null) {
                if (InterstitialAdManager.canShowAd()) {
                    try {
                        val adIntent = Intent(activity, AdMobInterstitialActivity::class.java)
                        activity.interstitialLauncher!!.launch(adIntent)
                    } catch (e: Exception) {
                        // A failed launch is only recorded; the finish below still runs.
                        AdContextProvider.hooks.recordException(e)
                    }
                }
            }
            activity.finish()
        }

        // The navigation above under the names other screens call it by.
        @JvmStatic
        fun launchInterstitialIntent(activity: AdMobBaseActivity, intent: Intent, finish: Boolean, ignoreDisplayTime: Boolean) =
            startActivityWithAd(activity, intent, finish, ignoreDisplayTime)

        @JvmStatic
        fun startInterstitialActivity(activity: AdMobBaseActivity, activityClass: Class<*>, flags: Int) =
            launchWithAd(activity, activityClass, flags)

        @JvmStatic
        fun finishWithInterstitial(activity: AdMobBaseActivity) = finishWithAd(activity)
    }
}

/**
 * Extension form of finishWithAd for use on an activity receiver.
 */
fun AdMobBaseActivity.finishWithInsertAd() = AdUtils.finishWithAd(this)

/**
 * Top-level form of launchWithAd, taking the same flags.
 */
fun startInterstitialActivity(activity: AdMobBaseActivity, activityClass: Class<*>, flags: Int) =
    AdUtils.launchWithAd(activity, activityClass, flags)
