/*
 * Handles clicks on the personalization screen by index. Index 0 closes the activity; each other
 * index flips one boolean mode-visibility preference and then calls refreshModeVisibility so the
 * screen shows the new value.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class AppPersonalizationActionListener implements View.OnClickListener {
    /**
     * 0 finishes, 1 toggles multi-target, 2 toggles corner-target, and any other value toggles
     * config shortcuts.
     */
    public final int which;
    public final AppPersonalizationActivity activity;

    public AppPersonalizationActionListener(AppPersonalizationActivity appPersonalizationActivity, int i) {
        this.which = i;
        this.activity = appPersonalizationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppPersonalizationActivity appPersonalizationActivity = this.activity;
        switch (this.which) {
            case 0:
                appPersonalizationActivity.finish();
                return;
            case 1:
                // Each toggle reads the current value with the default shown here and writes its
                // negation. For example, with nothing stored, true is read and false is written,
                // so the first click hides the mode.
                PreferenceHelper.getInstance().putBoolean("isMultiTargetModeShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isMultiTargetModeShow", true));
                appPersonalizationActivity.refreshModeVisibility();
                return;
            case 2:
                PreferenceHelper.getInstance().putBoolean("isCornerTargetModeShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isCornerTargetModeShow", true));
                appPersonalizationActivity.refreshModeVisibility();
                return;
            default:
                // This key defaults to false, so the first click turns shortcuts on.
                PreferenceHelper.getInstance().putBoolean("isConfigShortcutsShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isConfigShortcutsShow", false));
                appPersonalizationActivity.refreshModeVisibility();
                return;
        }
    }
}
