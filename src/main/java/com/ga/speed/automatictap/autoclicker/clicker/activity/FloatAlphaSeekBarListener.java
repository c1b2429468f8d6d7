/*
 * Saves the transparency chosen on a seek bar under a preference key picked by the activity's
 * current tab, then asks the activity to redraw that tab. The target tab also stores a float alpha
 * derived from the raw progress.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class FloatAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Personalization2Activity activity;

    public FloatAlphaSeekBarListener(Personalization2Activity personalization2Activity) {
        this.activity = personalization2Activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same tab-to-key scheme as the size listener. Tabs outside 0 to 2 save nothing.
        int tab = this.activity.currentTab;
        if (tab == 0) {
            // Tabs 0 and 1 store only the raw progress, under keys that differ by the trailing H.
            PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuAlphaProgressH");
        } else if (tab == 1) {
            PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuAlphaProgress");
        } else if (tab == 2) {
            // The progress is passed to progressToAlpha with the bounds 0.2 and 1.0, and both the
            // progress and the result are kept.
            PreferenceHelper.getInstance().putInt(progress, "pFloatTargetAlphaProgress");
            // The floating targets read the alpha itself.
            PreferenceHelper.getInstance().putFloat("pFloatTargetAlpha", AnalyticsManager.progressToAlpha(0.2f, 1.0f, progress));
        }
        // Runs on every progress change, even for an unknown tab. Because fromUser is not checked,
        // progress set from code also redraws.
        this.activity.updateTabSelection(this.activity.currentTab, true);
    }

    /**
     * Touch start and stop need no action, since all work happens on each progress change.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
