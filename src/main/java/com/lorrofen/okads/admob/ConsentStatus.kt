package com.lorrofen.okads.admob

import adcore.AdContextProvider

/**
 * The consent (UMP) state: the one ConsentManager, and the last answer to whether ads may be
 * requested (false until a consent request has answered).
 */
object ConsentStatus {
    @JvmField
    val manager: Lazy<ConsentManager> = lazy { ConsentManager(AdContextProvider.context()) }

    @JvmField
    @Volatile
    var canRequestAds: Boolean = false
}
