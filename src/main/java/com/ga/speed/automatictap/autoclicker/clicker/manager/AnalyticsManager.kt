package com.ga.speed.automatictap.autoclicker.clicker.manager

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.util.AndroidUtils
import com.ga.speed.automatictap.autoclicker.clicker.dialog.AccessibilityPromptDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrofen.okauto.clicker.ClickerState

/**
 * Event logging plus the floating-window look read from the settings: the menu scale and
 * transparency per orientation (set on the personalization screens), the target size, the sync
 * target switch, and the accessibility-service gate in front of the floating window.
 */
object AnalyticsManager {

    /** Set when the accessibility settings were opened from the app. */
    @JvmField
    var settingsRequested: Boolean = false

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(AndroidUtils.getApplication()).logEvent(name, params)
    }

    /** Maps a 0..100 progress (clamped) linearly onto min..max. */
    @JvmStatic
    fun progressToAlpha(min: Float, max: Float, progress: Int): Float {
        return min + Math.max(0, Math.min(progress, 100)) / 100.0f * (max - min)
    }

    /** Maps a 0..100 size progress (clamped) onto a scale of 1.0..1.4. */
    private fun progressToScale(progress: Int): Float {
        return 1.0f + Math.max(0, Math.min(progress, 100)) / 100.0f * 0.4f
    }

    /** Scale of the landscape (horizontal) menu, progress "pFloatConfigMenuSizeProgressH", default 60. */
    @JvmStatic
    fun landscapeScale(): Float =
        progressToScale(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgressH", 60))

    /** Scale of the portrait (vertical) menu, progress "pFloatConfigMenuSizeProgress", default 80. */
    @JvmStatic
    fun portraitScale(): Float =
        progressToScale(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgress", 80))

    /** Transparency of the landscape menu, 0.2..1.0. */
    @JvmStatic
    fun landscapeAlpha(): Float =
        progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgressH", 100))

    /** Transparency of the portrait menu, 0.2..1.0. */
    @JvmStatic
    fun portraitAlpha(): Float =
        progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgress", 100))

    /** Scale of a menu window in the current orientation. */
    @JvmStatic
    fun getWindowScale(): Float = if (AndroidUtils.isPortrait) portraitScale() else landscapeScale()

    /** Transparency of a menu window in the current orientation. */
    @JvmStatic
    fun getWindowAlpha(): Float = if (AndroidUtils.isPortrait) portraitAlpha() else landscapeAlpha()

    /** Target size in px: 30 dp plus the saved "pFloatTargetSize" (default 10). */
    @JvmStatic
    fun getTargetSize(context: Context): Int {
        val targetSizeDp = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
        val density = context.resources?.displayMetrics?.density ?: targetSizeDp
        return (targetSizeDp * density + 0.5f).toInt()
    }

    /** Whether sync targets may be added to a multi-target config (home switch). */
    @JvmStatic
    fun isSyncTargetAction(): Boolean =
        PreferenceHelper.getInstance().prefs.getBoolean("isSyncTargetAction", false)

    @JvmStatic
    fun setSyncTargetAction(enabled: Boolean) {
        PreferenceHelper.getInstance().putBoolean("isSyncTargetAction", enabled)
    }

    /** Whether the app's accessibility service (service.CoreService) is switched on. */
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        return enabledServices != null && enabledServices.contains(
            context.packageName + "/" + "com.ga.speed.automatictap.autoclicker.clicker.service.CoreService"
        )
    }

    /**
     * The gate in front of the floating window: without the accessibility service the prompt to
     * enable it is shown and true is returned (the caller stops).
     */
    @JvmStatic
    fun shouldIntercept(context: Context): Boolean {
        if (isAccessibilityServiceEnabled(context)) {
            return false
        }
        AccessibilityPromptDialog(context).show()
        return true
    }

    /** The prompt to switch the service on, for a service that is off or not connected. */
    @JvmStatic
    fun showAccessibilityDialog(activity: FragmentActivity) {
        if (ClickerState.service == null || !isAccessibilityServiceEnabled(activity)) {
            AccessibilityPromptDialog(activity).show()
        }
    }
}
