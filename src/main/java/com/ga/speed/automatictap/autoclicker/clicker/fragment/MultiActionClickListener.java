package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/**
 * Clicks of the menu theme page. Kind 3 (the only one): the white card of MenuThemeFragment, the
 * mirror of ViewClickHandler 2 (the black card). target must be the MenuThemeFragment.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MenuThemeFragment fragment = (MenuThemeFragment) this.target;
        // putInt takes the value first and the key second; 1 is white.
        PreferenceHelper.getInstance().putInt(1, "key_menuThemeSelectedType");
        fragment.applyThemeSelection();
        // 1 maps to MODE_NIGHT_NO (1), anything else to MODE_NIGHT_YES (2); after storing 1 the
        // first branch is the expected one.
        if (PreferenceHelper.getInstance().prefs.getInt("key_menuThemeSelectedType", 1) == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
