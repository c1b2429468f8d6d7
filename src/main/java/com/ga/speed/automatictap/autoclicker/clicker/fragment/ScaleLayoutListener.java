/*
 * Runs once after the float-config panel's first layout. It records the measured width and height
 * in FloatConfigFragment, then applies the saved size progress, default 60, through applyScale. It
 * then removes itself, because applyScale changes the layout params and a second run would record
 * already-scaled sizes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.ViewTreeObserver;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

public final class ScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatConfigFragment fragment;

    public ScaleLayoutListener(FloatConfigFragment floatConfigFragment) {
        this.fragment = floatConfigFragment;
    }

    @Override
    public final void onGlobalLayout() {
        FloatConfigFragment floatConfigFragment = this.fragment;
        floatConfigFragment.viewWidth = floatConfigFragment.getBinding().inFloatStatus.panel.getWidth();
        floatConfigFragment.viewHeight = floatConfigFragment.getBinding().inFloatStatus.panel.getHeight();
        FloatConfigFragment.applyScale(floatConfigFragment, PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgressH", 60));
        floatConfigFragment.getBinding().inFloatStatus.panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
