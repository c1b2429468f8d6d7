package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/**
 * Transparency slider of TargetSizeFragment: progress 0..100 maps to alpha 0.2..1.0, stored as
 * "pFloatTargetAlpha" (read by the floating targets) with the raw progress, and applied to the
 * click and swipe previews.
 */
public final class TargetAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TargetSizeFragment fragment;

    public TargetAlphaSeekListener(TargetSizeFragment targetSizeFragment) {
        this.fragment = targetSizeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = AnalyticsManager.progressToAlpha(0.2f, 1.0f, progress);
        PreferenceHelper.getInstance().putInt(progress, "pFloatTargetAlphaProgress");
        PreferenceHelper.getInstance().putFloat("pFloatTargetAlpha", alpha);
        this.fragment.setTargetAlpha(alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
