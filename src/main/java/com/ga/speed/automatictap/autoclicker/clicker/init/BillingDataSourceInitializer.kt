/*
 * App Startup initializer that builds the BillingDataSource singleton once the preference and
 * Firebase initializers have run.
 */
package com.ga.speed.automatictap.autoclicker.clicker.init

import android.content.Context
import androidx.startup.Initializer
import com.ga.speed.automatictap.autoclicker.clicker.GaApp
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource

class BillingDataSourceInitializer : Initializer<BillingDataSource> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // App Startup creates these first, so preferences and Firebase are ready before billing
        // starts.
        return listOf(SpManagerInitializer::class.java, FirebaseManagerInitializer::class.java)
    }

    override fun create(context: Context): BillingDataSource {
        // The cast throws ClassCastException if the application is not a GaApp.
        return BillingDataSource.getInstance(context.applicationContext as GaApp)
    }
}
