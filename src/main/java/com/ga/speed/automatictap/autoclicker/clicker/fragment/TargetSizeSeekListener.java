package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/**
 * Size slider of TargetSizeFragment: progress 0..100 is stored with the target size (progress / 5,
 * so 50 gives the default 10) and the number text size (progress / 10), the keys the floating
 * targets read, and the previews are resized.
 */
public final class TargetSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TargetSizeFragment fragment;

    public TargetSizeSeekListener(TargetSizeFragment targetSizeFragment) {
        this.fragment = targetSizeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceHelper.getInstance().putInt(progress, "pFloatTargetSizeProgress");
        PreferenceHelper.getInstance().putFloat("pFloatTargetSize", progress / 5.0f);
        PreferenceHelper.getInstance().putInt(progress / 10, "pFloatTargetTextSize");
        this.fragment.setTargetSize(progress / 5.0f);
        this.fragment.setTargetTextSize(progress / 10);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
