/*
 * Counts down 8 seconds in 1-second steps and then finishes the guidance activity it was built
 * with; ticks do nothing, and the countdown only begins once start() is called on the timer.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.os.CountDownTimer;

public final class AccessibilityGuidanceTimer extends CountDownTimer {
    public final AccessibilityGuidanceActivity activity;

    public AccessibilityGuidanceTimer(AccessibilityGuidanceActivity accessibilityGuidanceActivity) {
        super(8000L, 1000L);
        this.activity = accessibilityGuidanceActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
