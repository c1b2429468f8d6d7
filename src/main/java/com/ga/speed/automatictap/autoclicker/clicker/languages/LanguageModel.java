package com.ga.speed.automatictap.autoclicker.clicker.languages;

import java.util.Locale;

/**
 * One entry of the language lists: key is language + country of the locale ("en", "zhTW"), name
 * is shown as is, and a null locale stands for the system language (key "").
 */
public class LanguageModel {
    private String key = "";
    private String name = "";
    private Locale locale;

    public LanguageModel() {
    }

    public LanguageModel(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
        this.key = locale.getLanguage() + locale.getCountry();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
