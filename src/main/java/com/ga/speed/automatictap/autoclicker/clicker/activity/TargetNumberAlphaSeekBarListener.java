/*
 * Saves the transparency of the target number from a seek bar and asks the activity to redraw its
 * current tab. Unlike the other alpha listener, it ignores the current tab and always writes the
 * same two keys. These are the raw progress and a float alpha from progressToAlpha with the bounds
 * 0.2 and 1.0.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class TargetNumberAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Personalization2Activity activity;

    public TargetNumberAlphaSeekBarListener(Personalization2Activity personalization2Activity) {
        this.activity = personalization2Activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceHelper.getInstance().putInt(progress, "pFloatTargetNumberAlphaProgress");
        PreferenceHelper.getInstance().putFloat("pFloatTargetNumberAlpha", AnalyticsManager.progressToAlpha(0.2f, 1.0f, progress));
        // Redraws whichever tab is current, even one that does not show targets; fromUser is not
        // checked, so progress set from code also saves.
        this.activity.updateTabSelection(this.activity.currentTab, true);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
