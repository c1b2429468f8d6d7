/*
 * Flips one mode-visibility preference per click, chosen by which, and then calls
 * refreshModeVisibility so the personalization screen reflects the new value; unlike the other
 * personalization listener, it has no close action.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class AppPersonalizationToggleListener implements View.OnClickListener {
    /**
     * 0 toggles single-target, 1 recording, 2 advanced features, and any other value synchronous
     * mode.
     */
    public final int which;
    public final AppPersonalizationActivity activity;

    public AppPersonalizationToggleListener(AppPersonalizationActivity appPersonalizationActivity, int i) {
        this.which = i;
        this.activity = appPersonalizationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppPersonalizationActivity appPersonalizationActivity = this.activity;
        switch (this.which) {
            case 0:
                // The refresh follows the write, so the screen reads the updated value. An
                // unstored key reads as true here, so the first click hides single-target mode.
                PreferenceHelper.getInstance().putBoolean("isSingleTargetModeShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isSingleTargetModeShow", true));
                appPersonalizationActivity.refreshModeVisibility();
                return;
            case 1:
                PreferenceHelper.getInstance().putBoolean("isRecordingModeShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isRecordingModeShow", true));
                appPersonalizationActivity.refreshModeVisibility();
                return;
            case 2:
                PreferenceHelper.getInstance().putBoolean("isAdvancedFeaturesShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isAdvancedFeaturesShow", true));
                appPersonalizationActivity.refreshModeVisibility();
                return;
            default:
                // Unlike the other three keys, this one defaults to false, so the first click
                // shows synchronous mode.
                PreferenceHelper.getInstance().putBoolean("isSynchronousModeShow", !PreferenceHelper.getInstance().sharedPreferences.getBoolean("isSynchronousModeShow", false));
                appPersonalizationActivity.refreshModeVisibility();
                return;
        }
    }
}
