/*
 * Wraps the UMP consent information for one context and turns a consent-info update into a single
 * yes/no callback. The answer is true only when the update succeeds and ads may then be requested.
 * It is false when the update fails.
 */
package com.lorrofen.okads.admob

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun requestUmpConsent(
        activity: Activity,
        onConsentResult: (Boolean) -> Unit
    ) {
        // Uses default request parameters. On success it rereads the consent state through the
        // activity and reports canRequestAds. On error it reports false without looking at the
        // error.
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { onConsentResult(UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) },
            { onConsentResult(false) }
        )
    }

    companion object {
        @Volatile private var instance: ConsentManager? = null
    }

}
