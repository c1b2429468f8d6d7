/*
 * Passes each size seek bar change to FloatConfigFragment.applyScale, which scales the panel and
 * saves the progress. It does this whether the user or code moved the bar, since fromUser is
 * ignored. The touch start and stop callbacks do nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.widget.SeekBar;

public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatConfigFragment fragment;

    public SizeSeekBarListener(FloatConfigFragment floatConfigFragment) {
        this.fragment = floatConfigFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FloatConfigFragment.applyScale(this.fragment, progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
