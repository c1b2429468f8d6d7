/*
 * Requests a configured URL on the IO dispatcher and treats only HTTP 200 as a blocked region; any
 * other status or an exception counts as not blocked. A blocked result also notifies the float
 * window. The outcome is saved under curAdBlockedInRegion in the OkAds preferences and returned.
 */
package com.lorrofen.okads.admob

import adcore.AdContextProvider
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

object RegionAdBlockCheck {

    suspend fun checkRegionIsAdBlocked(): Boolean {
        return withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            val blocked = try {
                val url = URL(AdContextProvider.config.regionCheckUrl())
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"

                val code = connection.responseCode
                if (code == 200) {
                    AdContextProvider.floatWin.onAdBlockedInRegion()
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            } finally {
                // Runs on both success and failure; the connection stays null if building the URL
                // throws.
                connection?.disconnect()
            }
            val editor: SharedPreferences.Editor =
                AdContextProvider.context().getSharedPreferences("OkAds", 0).edit()
            editor.putBoolean("curAdBlockedInRegion", blocked)
            // apply writes asynchronously, and each call overwrites the stored value, including
            // false after a network error.
            editor.apply()
            blocked
        }
    }
}
