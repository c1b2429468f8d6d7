package com.ga.speed.automatictap.autoclicker.clicker.utils

import android.content.Context
import android.content.SharedPreferences
import app.util.AndroidUtils

/**
 * The app's settings store (preferences file "GaPreferences"). Reads go through [prefs]; the put
 * methods write asynchronously with apply(). Note that putInt takes the value first and the key
 * second.
 */
class PreferenceHelper private constructor(context: Context) {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("GaPreferences", Context.MODE_PRIVATE)

    /** The same store as [prefs]. */
    @JvmField
    val preferences: SharedPreferences = prefs

    /** The same store as [prefs]. */
    @JvmField
    val sharedPreferences: SharedPreferences = prefs

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        putBoolean(key, value)
    }

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    /** Writes a Boolean, Int, Long, Float or String by its type; null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass}")
        }
        editor.apply()
    }

    // Which mode cards the home tab shows (set on the personalization screen).
    var isSingleTargetModeShow: Boolean
        get() = prefs.getBoolean("isSingleTargetModeShow", true)
        set(value) = putBoolean("isSingleTargetModeShow", value)

    var isMultiTargetModeShow: Boolean
        get() = prefs.getBoolean("isMultiTargetModeShow", true)
        set(value) = putBoolean("isMultiTargetModeShow", value)

    var isRecordingModeShow: Boolean
        get() = prefs.getBoolean("isRecordingModeShow", true)
        set(value) = putBoolean("isRecordingModeShow", value)

    var isCornerTargetModeShow: Boolean
        get() = prefs.getBoolean("isCornerTargetModeShow", true)
        set(value) = putBoolean("isCornerTargetModeShow", value)

    var isAdvancedFeaturesShow: Boolean
        get() = prefs.getBoolean("isAdvancedFeaturesShow", true)
        set(value) = putBoolean("isAdvancedFeaturesShow", value)

    var isConfigShortcutsShow: Boolean
        get() = prefs.getBoolean("isConfigShortcutsShow", false)
        set(value) = putBoolean("isConfigShortcutsShow", value)

    var isSynchronousModeShow: Boolean
        get() = prefs.getBoolean("isSynchronousModeShow", false)
        set(value) = putBoolean("isSynchronousModeShow", value)

    companion object {
        @Volatile
        private var sInstance: PreferenceHelper? = null

        @JvmStatic
        fun getInstance(): PreferenceHelper {
            return sInstance ?: synchronized(this) {
                sInstance ?: PreferenceHelper(AndroidUtils.getApplication()).also { sInstance = it }
            }
        }

        /** The same as [getInstance]. */
        @JvmStatic
        @get:JvmName("instanceProperty")
        val instance: PreferenceHelper
            get() = getInstance()

        /** The same as [getInstance]. */
        @JvmStatic
        fun instance(): PreferenceHelper = getInstance()

        /** The same as [getInstance]. */
        @JvmStatic
        fun get(): PreferenceHelper = getInstance()
    }
}
