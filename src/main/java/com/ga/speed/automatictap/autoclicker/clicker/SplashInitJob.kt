/*
 * Runs splash startup in stages and reports its progress through the PlaybackListener callbacks on
 * the main thread. AdMob initialisation starts at once, then the config fetch and region check run
 * under a budget counted from the start. Consent checking and ad loading run only in the Normal ad
 * state, under their own timeout. Unless it returns early, the function ends by sending pause and
 * then waiting for every job it started.
 */
package com.ga.speed.automatictap.autoclicker.clicker

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.google.android.gms.ads.MobileAds
import com.lorrofen.okads.admob.AdState
import com.lorrofen.okads.admob.AdStateResolver
import com.lorrofen.okads.admob.ConsentStatus
import com.lorrofen.okads.admob.RegionAdBlockCheck
import com.lorrofen.okads.admob.UmpConsentCoroutine
import kotlinx.coroutines.*

internal suspend fun CoroutineScope.splashInitJob(
    preJobTimeout: Long,
    endsOnPreJobFailure: Boolean,
    coreJobTimeout: Long,
    activity: AppCompatActivity,
    callback: PlaybackListener
) {
    val startSinceBoot = SystemClock.elapsedRealtime()
    val adMobInitJob = async {
        MobileAds.initialize(activity.applicationContext)
    }
    // Applies the bundled remote config defaults and waits until they are set
    CrashlyticsHolder.applyDefaults()
    // Switch to the main thread between init stages
    withContext(Dispatchers.Main) { }
    val preJobs = arrayListOf(
        async { CrashlyticsHolder.fetchAsync() },
        async { RegionAdBlockCheck.checkRegionIsAdBlocked() }
    )
    // Time already spent is deducted, e.g. preJobTimeout 3000 with 1200 elapsed waits at most 1800
    // ms.
    val elapsed = SystemClock.elapsedRealtime() - startSinceBoot
    // When no time is left the pre jobs are not waited for here
    if (
        (if (preJobTimeout - elapsed <= 0) {
            // True rather than null, so an exhausted budget neither resumes nor ends early.
            true
        } else {
            withTimeoutOrNull(preJobTimeout - elapsed) {
                preJobs.awaitAll()
                true
            }
        }) == null
    ) {
        // Reached only when the wait timed out; the pre jobs keep running.
        withContext(Dispatchers.Main) { callback.resume() }
        if (endsOnPreJobFailure) {
            return
        }
    }
    // Switch to the main thread between init stages
    withContext(Dispatchers.Main) { }
    withContext(Dispatchers.Main) { }
    val coreJobs = ArrayList<Deferred<Boolean>>()
    // In any other state coreJobs stays empty and no consent check runs.
    val needsConsent = AdStateResolver.resolveState() == AdState.Normal
    if (needsConsent) {
        val consentJob = async { UmpConsentCoroutine.checkUmpCanRequestAds(activity) }
        if (ConsentStatus.canRequestAds) {
            coreJobs.add(async { loadAds() })
        }
        if (consentJob.await()) {
            coreJobs.add(async { loadAds() })
        }
        // coreJobTimeout is counted from here, not from the start.
        val coreJobsDone = withTimeoutOrNull(coreJobTimeout) {
            coreJobs.awaitAll()
            true
        }
        if (coreJobsDone == null) {
            withContext(Dispatchers.Main) { callback.release() }
        }
    }
    withContext(Dispatchers.Main) { callback.pause() }
    // Waits for the jobs still running after pause.
    adMobInitJob.join()
    preJobs.awaitAll()
    coreJobs.awaitAll()
}
