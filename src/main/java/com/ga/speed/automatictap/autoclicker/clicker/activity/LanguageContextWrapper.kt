package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LanguageContextWrapper(
    activity: LanguageSettingsActivity,
    base: Context,
) : ContextWrapper(localized(base, activity.selectedLocale)) {

    private companion object {
        /**
         * A copy of [base] whose resources use [selected]. A null selectedLocale falls back to the
         * device's first system locale, not the app's current one.
         */
        fun localized(base: Context, selected: Locale?): Context {
            val config = Configuration(base.resources.configuration)
            config.setLocale(selected ?: Resources.getSystem().configuration.locales.get(0))
            return base.createConfigurationContext(config)
        }
    }
}
