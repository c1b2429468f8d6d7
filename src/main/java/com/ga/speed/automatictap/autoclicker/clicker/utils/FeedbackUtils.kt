/*
 * Support helpers for rating and feedback. One helper reopens the main activity as a new task, but
 * only for users who have not commented and whose recorded open count is at least one. Another
 * builds a comma-separated device summary. The third composes a mailto feedback intent whose
 * subject is tagged when ads are disabled and whose body ends with that summary. The email path
 * needs an Activity context, and it swallows any failure, so nothing is shown when it fails.
 */
package com.ga.speed.automatictap.autoclicker.clicker.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.lorrofen.okads.admob.AdUtils
import app.util.AndroidUtils
import java.util.TimeZone

object FeedbackUtils {

    /**
     * Unset preferences default to not commented and a count of zero, so a fresh install launches
     * nothing.
     */
    fun launchMainActivity(context: Context) {
        if (!PreferenceHelper.getInstance().prefs.getBoolean("isCommented", false)
            && PreferenceHelper.getInstance().prefs.getLong("recordOpenModeTimes", 0L) >= 1
        ) {
            try {
                val intent = Intent(context, com.ga.speed.automatictap.autoclicker.clicker.MainActivity::class.java)
                intent.putExtra("from", true)
                // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
            } catch (e: Exception) {}
        }
    }

    /**
     * Each field is a tab-separated label and value, and the fields are joined by commas. For
     * example, a 1080x2400 screen on Android 14 with an en_US locale gives
     * "...,Screen\t1080x2400,os\tv14,en_US," followed by the time zone id.
     */
    fun getSystemInfo(context: Context): String {
        val brandStr = "Brand\t" + Build.BRAND
        val modelStr = "Model\t" + Build.MODEL
        // The size comes from the application's display metrics in pixels, so width and height
        // follow the current orientation.
        val widthPixels = AndroidUtils.getApplication().resources.displayMetrics.widthPixels
        val heightPixels = AndroidUtils.getApplication().resources.displayMetrics.heightPixels
        val screenStr = "Screen\t" + widthPixels + "x" + heightPixels
        val sysStr = "os\tv" + Build.VERSION.RELEASE

        // Only the first locale of the context's configuration is reported; getLocales requires
        // API level 24 or higher.
        val locale = context.getResources().getConfiguration().getLocales().get(0)
        val country = locale.language + "_" + locale.country

        val timeZoneStr = TimeZone.getDefault().id

        return "App" + "\t" + "3.0.2" + "," + brandStr + "," + modelStr + "," + screenStr + "," + sysStr + "," + country + "," + timeZoneStr
    }

    fun sendFeedbackEmail(context: Context?, content: String) {
        var content = content
        if (context == null) {
            return
        }
        var vip = ""
        // If either ads-disabled flag is set, the sender is marked VIP in the email subject.
        if (AdUtils.isAdsDisabledByPolicy || AdUtils.isAdsDisabledByUser) {
            vip = "(VIP)"
        }
        try {
            // A context that is not an Activity fails this cast, and the catch below then drops
            // the request.
            val activity = context as Activity
            if (activity.intent.resolveActivity(activity.packageManager) != null) {
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the
                // recipient goes in EXTRA_EMAIL.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                val appName = activity.getString(R.string.app_name)
                val feed = activity.getString(R.string.text_feedback)
                intent.putExtra(Intent.EXTRA_SUBJECT, appName + "\t" + feed + vip)
                val systemInfo = activity.getString(R.string.text_system_information)
                // The device summary is placed after a blank line at the end of the user's text.
                content = content + "\n\n" + systemInfo + "(" + getSystemInfo(context) + ")"
                intent.putExtra(Intent.EXTRA_TEXT, content)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }
}
