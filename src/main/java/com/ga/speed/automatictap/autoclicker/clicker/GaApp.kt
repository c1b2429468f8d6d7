package com.ga.speed.automatictap.autoclicker.clicker

import android.app.Application
import androidx.room.KoinLambda
import androidx.startup.AppInitializer
import adcore.AdContextProvider
import app.lifecycle.ActivityLifecycleLogger
import app.util.AndroidUtils
import com.ga.speed.automatictap.autoclicker.clicker.init.BillingDataSourceInitializer
import com.ga.speed.automatictap.autoclicker.clicker.init.FirebaseManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.init.SpManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.init.UserManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdActivityTracker
import com.lorrofen.okads.admob.AdUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The application: starts Koin with the app's module (KoinLambda kind 2), hands the ad code its
 * context (AdContextProvider), registers the activity trackers, and runs the start-up
 * initializers (Firebase, preferences, user/VIP state, billing) in their dependency order.
 */
class GaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidUtils.setApplication(this)

        // One container per application object: a process that creates a new one (as each
        // Robolectric test does) drops the old container first.
        stopKoin()
        startKoin {
            androidContext(this@GaApp)
            modules(module { KoinLambda(2).invoke(this) })
        }

        val adUtils = AdUtils()
        AdContextProvider.init(this, AndroidUtils(0), adUtils, adUtils)

        registerActivityLifecycleCallbacks(AdActivityTracker())
        registerActivityLifecycleCallbacks(GlobalContext.get().get<ActivityLifecycleLogger>())

        // The initializers are run here rather than by androidx.startup's provider, so they also
        // run where no provider is created (Robolectric). Each one first runs those it depends on.
        val initializer = AppInitializer.getInstance(this)
        initializer.initializeComponent(FirebaseManagerInitializer::class.java)
        initializer.initializeComponent(SpManagerInitializer::class.java)
        initializer.initializeComponent(UserManagerInitializer::class.java)
        initializer.initializeComponent(BillingDataSourceInitializer::class.java)

        // The statistics screen counts the time since the first launch.
        val prefs = PreferenceHelper.getInstance()
        if (prefs.prefs.getLong("firstLaunchTime", 0L) == 0L) {
            prefs.putLong("firstLaunchTime", System.currentTimeMillis())
        }
    }
}
