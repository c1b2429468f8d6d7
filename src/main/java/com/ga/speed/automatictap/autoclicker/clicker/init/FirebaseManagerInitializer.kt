/*
 * Sets up Firebase at startup and stores the analytics, Crashlytics and Remote Config instances in
 * CrashlyticsHolder, returning that object as the initializer's result. It lists no dependencies,
 * so the other initializers that depend on it can rely on these fields being set. Remote Config
 * gets a minimum fetch interval and XML defaults through async calls that are not awaited. A
 * messaging token is also requested, and the result is ignored.
 */
package com.ga.speed.automatictap.autoclicker.clicker.init

import android.content.Context
import androidx.startup.Initializer
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

class FirebaseManagerInitializer : Initializer<CrashlyticsHolder> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): CrashlyticsHolder {
        val applicationContext = context.applicationContext
        // This has to run before the getInstance calls below, which use the default FirebaseApp.
        FirebaseApp.initializeApp(applicationContext)
        //分析
        CrashlyticsHolder.analytics = FirebaseAnalytics.getInstance(
            applicationContext
        )

        // Get the Crashlytics instance
        val crashlytics = FirebaseCrashlytics.getInstance()
        CrashlyticsHolder.crashlytics = crashlytics
        // Enable Crashlytics data collection
        crashlytics.setCrashlyticsCollectionEnabled(true)

        CrashlyticsHolder.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Twelve hours is 43,200 seconds; fetches inside that window return cached values.
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
                .build()

        //2.设置
        CrashlyticsHolder.remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults apply until fetched values are activated.
        CrashlyticsHolder.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Requests the messaging token; the empty listener drops the result.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { }

        return CrashlyticsHolder
    }
}
