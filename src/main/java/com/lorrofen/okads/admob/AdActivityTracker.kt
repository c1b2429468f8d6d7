/*
 * Tracks resumes of AdMobBaseActivity screens only; every other callback is empty. On each such
 * resume it records the screen's class in InterstitialAdManager.shownActivityClasses unless the
 * screen is an AdMarkerTag. It also asks InterstitialAdManager to load an interstitial unless the
 * screen is an AdMarkerKind.
 */
package com.lorrofen.okads.admob

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AdActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AdMobBaseActivity) {
            if (activity !is AdMarkerTag) {
                val interstitialAd = InterstitialAdManager.interstitialAd
                val classType = activity.javaClass
                val lastActivity = InterstitialAdManager.shownActivityClasses
                // Only a change of class is appended, so resuming A twice leaves one entry, while
                // A, B, A leaves three.
                if (lastActivity.lastOrNull() != classType) {
                    lastActivity.addLast(classType)
                }

                // At most one entry is added per call, so dropping the oldest keeps the history at
                // ten classes.
                if (lastActivity.size > 10) {
                    lastActivity.removeFirst()
                }
            }

            if (activity !is AdMarkerKind) {
                InterstitialAdManager.loadAd(1,null)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
