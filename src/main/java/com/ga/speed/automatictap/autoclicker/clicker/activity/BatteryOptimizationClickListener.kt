/*
 * Handles a click on the permissions screen in one of two ways chosen by mode. Mode 0 opens the
 * accessibility settings through AndroidUtils. Any other mode asks the system to exempt the app
 * from battery optimization and then logs an analytics event.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import app.util.AndroidUtils

class BatteryOptimizationClickListener(
    private val activity: RequiredPermissionsActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?): Unit =
        when (mode) {
            0 -> {
                activity.run {
                    AndroidUtils.openAccessibilityForGoogle(this)
                }
            }
            else -> {
                activity.run {
                    // Stays false if the power service lookup throws, so a failed check falls
                    // through to the request dialog.
                    var hasAcquired = false
                    try {
                        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                        hasAcquired = powerManager.isIgnoringBatteryOptimizations(packageName)
                    } catch (_: Exception) {
                    }
                    if (!hasAcquired) {
                        // 通过弹框去手动授权
                        try {
                            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            intent.data = Uri.parse("package:$packageName")
                            // The intent goes through the activity's permissionLauncher only when
                            // some installed activity can handle it; otherwise nothing opens.
                            if (intent.resolveActivity(packageManager) != null) { // 查找是否有能处理这个intent的页面
                                permissionLauncher.launch(intent)
                            }
                        } catch (_: Exception) {
                        }
                    }
                    // Logged on every non-zero mode click, whether or not the exemption was
                    // already granted.
                    AnalyticsManager.logEvent("click_set_power", null)
                }
            }
        }
}
