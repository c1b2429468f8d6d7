/*
 * Saves the size chosen on a seek bar under a preference key picked by the activity's current tab,
 * then asks the activity to redraw that tab. Only tabs 0, 1 and 2 save anything. The target tab
 * also stores a float size and an integer text size derived from the progress.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class FloatSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Personalization2Activity activity;

    public FloatSizeSeekBarListener(Personalization2Activity personalization2Activity) {
        this.activity = personalization2Activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int tab = this.activity.currentTab;
        if (tab == 0) {
            PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuSizeProgressH");
        } else if (tab == 1) {
            PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuSizeProgress");
        } else if (tab == 2) {
            // For example, progress 50 gives size 10.0 and text size 5. The text size uses integer
            // division, so 59 also gives 5 and anything below 10 gives 0.
            PreferenceHelper.getInstance().putInt(progress, "pFloatTargetSizeProgress");
            PreferenceHelper.getInstance().putFloat("pFloatTargetSize", progress / 5.0f);
            PreferenceHelper.getInstance().putInt(progress / 10, "pFloatTargetTextSize");
        }
        // fromUser is not checked, so progress set from code also saves and redraws.
        this.activity.updateTabSelection(this.activity.currentTab, true);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
