package com.ga.speed.automatictap.autoclicker.clicker.manager

import com.ga.speed.automatictap.autoclicker.clicker.R
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the Firebase services (filled by FirebaseManagerInitializer) and runs the remote config
 * steps of the splash screen.
 */
object CrashlyticsHolder {

    lateinit var analytics: FirebaseAnalytics

    lateinit var crashlytics: FirebaseCrashlytics

    lateinit var remoteConfig: FirebaseRemoteConfig

    /** Applies the bundled remote config defaults and returns once they are set. */
    suspend fun applyDefaults() {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).awaitResult()
    }

    /** Fetches and activates remote config; true when new values became active. A failed fetch gives false. */
    suspend fun fetchAsync(): Boolean {
        return try {
            remoteConfig.fetchAndActivate().awaitResult() == true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun <T> Task<T>.awaitResult(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception ?: IllegalStateException("Task failed"))
            }
        }
    }
}
