package com.ga.speed.automatictap.autoclicker.clicker.languages

import java.util.Locale

object LanguageManagers {
    /**
     * The languages offered, each named in its own language. Every read builds a new list, so a
     * screen may add its own entries (such as "system language") to it.
     */
    @JvmStatic
    val languageList: ArrayList<LanguageModel>
        get() = arrayListOf(
            LanguageModel("English", Locale.ENGLISH),
            LanguageModel("Español", Locale("es")),
            LanguageModel("Português", Locale("pt")),
            LanguageModel("Français", Locale.FRENCH),
            LanguageModel("Deutsch", Locale.GERMAN),
            LanguageModel("Italiano", Locale.ITALIAN),
            LanguageModel("Русский", Locale("ru")),
            LanguageModel("Türkçe", Locale("tr")),
            LanguageModel("Bahasa Indonesia", Locale("in")),
            LanguageModel("Tiếng Việt", Locale("vi")),
            LanguageModel("ไทย", Locale("th")),
            LanguageModel("हिन्दी", Locale("hi")),
            LanguageModel("العربية", Locale("ar")),
            LanguageModel("日本語", Locale.JAPANESE),
            LanguageModel("한국어", Locale.KOREAN),
            LanguageModel("简体中文", Locale.SIMPLIFIED_CHINESE),
            LanguageModel("繁體中文", Locale.TRADITIONAL_CHINESE)
        )
}
