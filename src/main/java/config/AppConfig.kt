package config

import com.lorrofen.okads.admob.AdUtils

/**
 * App-wide switches.
 */
object AppConfig {
    /** Whether ads (and so the home native ad) are on: not disabled by a subscription or the user. */
    @JvmStatic
    val isEnabled: Boolean
        get() = !(AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser)
}
