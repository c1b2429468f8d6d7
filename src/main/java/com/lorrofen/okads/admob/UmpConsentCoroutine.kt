package com.lorrofen.okads.admob

import android.app.Activity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UmpConsentCoroutine {
    /**
     * Starts the consent request on the main thread, then suspends the caller until the consent
     * callback completes the deferred. The answer is also kept in ConsentStatus.canRequestAds.
     */
    suspend fun checkUmpCanRequestAds(activity: Activity): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        withContext(Dispatchers.Main) {
            AdStateResolver.stateCache.value.requestUmpConsent(
                activity = activity,
                onConsentResult = { canRequestAds ->
                    ConsentStatus.canRequestAds = canRequestAds
                    deferred.complete(canRequestAds)
                }
            )
        }
        return deferred.await()
    }
}
