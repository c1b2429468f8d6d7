/*
 * Maps the transparency seek bar of FloatConfigFragment onto the alpha of its float-status panel
 * and saves the progress in preferences. FloatConfigFragment.loadPreferences reads that progress
 * back and applies the same mapping on start.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatConfigFragment fragment;

    public AlphaSeekBarListener(FloatConfigFragment floatConfigFragment) {
        this.fragment = floatConfigFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clamps progress to 0..100 and maps it onto 0.2..1.0, so the panel never becomes fully
        // invisible; progress 50 gives 0.5 * 0.8 + 0.2 = 0.6.
        this.fragment.getBinding().inFloatStatus.panel.setAlpha(((Math.max(0, Math.min(progress, 100)) / 100.0f) * (1.0f - 0.2f)) + 0.2f);
        // Saves the unclamped progress, and it fires on every change, whether the user or code
        // moved the bar.
        PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuAlphaProgressH");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
