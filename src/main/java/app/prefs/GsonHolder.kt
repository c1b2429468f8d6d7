package app.prefs

import com.google.gson.Gson
import json.GsonProvider

/**
 * Lazy access to the app's one Gson instance (GsonProvider.gson), for the JSON helpers of
 * AndroidUtils.
 */
object GsonHolder {
    @JvmField
    val gsonLazy: Lazy<Gson> = lazy { GsonProvider.gson }
}
