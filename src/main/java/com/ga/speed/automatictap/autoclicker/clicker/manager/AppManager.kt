package com.ga.speed.automatictap.autoclicker.clicker.manager

import android.content.Context
import android.content.Intent
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.gson.reflect.TypeToken
import json.GsonProvider

/**
 * The apps the app manager lists (every launchable app but this one) and the saved app-to-config
 * bindings (preference "AppManagerModel", a JSON list of AppManagerModel).
 */
object AppManager {

    /** Launchable installed apps, sorted by name, each with its icon and no binding. */
    @JvmStatic
    fun getInstalledApps(context: Context): MutableList<AppManagerModel> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        val result = ArrayList<AppManagerModel>()
        val seen = HashSet<String>()
        for (info in pm.queryIntentActivities(intent, 0)) {
            val packageName = info.activityInfo?.packageName ?: continue
            if (packageName == context.packageName || !seen.add(packageName)) continue
            result.add(AppManagerModel().apply {
                this.packageName = packageName
                appName = info.loadLabel(pm).toString()
                className = info.activityInfo.name
                icon = info.loadIcon(pm)
            })
        }
        result.sortBy { it.appName.lowercase() }
        return result
    }

    /** The saved bindings; an empty list when nothing is saved or the JSON cannot be read. */
    @JvmStatic
    fun getConfigList(): MutableList<AppManagerModel> {
        val json = PreferenceHelper.getInstance().prefs.getString("AppManagerModel", null)
        if (json.isNullOrBlank()) return ArrayList()
        return runCatching {
            GsonProvider.gson.fromJson<ArrayList<AppManagerModel>>(
                json, object : TypeToken<ArrayList<AppManagerModel>>() {}.type
            )
        }.getOrNull() ?: ArrayList()
    }
}
