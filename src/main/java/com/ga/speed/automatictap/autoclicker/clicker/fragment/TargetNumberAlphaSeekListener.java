package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/**
 * Number transparency slider of TargetSizeFragment: progress 0..100 maps to alpha 0.2..1.0 for the
 * step numbers, stored as "pFloatTargetNumberAlpha" with the raw progress.
 */
public final class TargetNumberAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TargetSizeFragment fragment;

    public TargetNumberAlphaSeekListener(TargetSizeFragment targetSizeFragment) {
        this.fragment = targetSizeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = AnalyticsManager.progressToAlpha(0.2f, 1.0f, progress);
        PreferenceHelper.getInstance().putInt(progress, "pFloatTargetNumberAlphaProgress");
        PreferenceHelper.getInstance().putFloat("pFloatTargetNumberAlpha", alpha);
        this.fragment.setTargetNumberAlpha(alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
