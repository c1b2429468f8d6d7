/*
 * Stores and reads int and string values in one private SharedPreferences file, finding the
 * running Application by reflection instead of taking a Context. Every getter and setter calls
 * getPrefs again, so each access repeats the reflective lookup. getPrefs tries the static
 * sCurrentActivityThread field first and the currentActivityThread method second, then asks the
 * result for its Application. Writes go through apply, so they return before the value reaches
 * disk.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import java.lang.reflect.Field

object AppPreferences {
    /**
     * The default comes before the key here, the reverse of getString2.
     */
    fun getInt2(defaultValue: Int, key: String): Int {
        return getPrefs().getInt(key, defaultValue)
    }

    // Resolves the running Application through ActivityThread by reflection.
    fun getPrefs(): SharedPreferences {
        var app: Application? = null
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            var activityThread: Any? = null

            try {
                val clazz: Class<*> = Class.forName("android.app.ActivityThread")
                val activityThreadField: Field = clazz.getDeclaredField("sCurrentActivityThread")
                activityThreadField.isAccessible = true
                activityThread = activityThreadField.get(null)
            } catch (e: Exception) {
                // Any failure reading the field is swallowed, leaving activityThread null so the
                // method lookup below is tried.
                e.message
            }

            if (activityThread == null) {
                try {
                    val clazz: Class<*> = Class.forName("android.app.ActivityThread")
                    val method = clazz.getMethod("currentActivityThread")
                    activityThread = method.invoke(null)
                } catch (e: Exception) {
                    e.message
                }
            }
            if (activityThread != null) {
                val getApplication = activityThreadClass.getMethod("getApplication")
                app = getApplication.invoke(activityThread) as Application?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If both lookups failed or getApplication returned null, execution falls through to the
        // throw.
        if (app != null) {
            return app.getSharedPreferences("OkClicker", Context.MODE_PRIVATE)
        }
        throw NullPointerException("reflect failed.")
    }

    fun getString2(key: String): String? {
        return getPrefs().getString(key, null)
    }

    /**
     * The value comes before the key here, the reverse of putString2.
     */
    fun putInt2(value: Int, key: String) {
        getPrefs().edit().putInt(key, value).apply()
    }

    fun putString2(key: String, value: String?) {
        getPrefs().edit().putString(key, value).apply()
    }
}
