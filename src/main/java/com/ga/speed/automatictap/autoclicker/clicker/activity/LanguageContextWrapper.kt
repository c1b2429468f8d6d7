package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

class LanguageContextWrapper(
    private val activity: LanguageSettingsActivity,
    base: Context,
) : ContextWrapper(base) {
    override fun attachBaseContext(base: Context) {
        val config = base.resources.configuration
        val selected = activity.selectedLocale
        // A null selectedLocale falls back to the device's first system locale, not the app's
        // current one.
        config.setLocale(selected ?: Resources.getSystem().configuration.locales.get(0))
        super.attachBaseContext(base.createConfigurationContext(config))
    }

}
