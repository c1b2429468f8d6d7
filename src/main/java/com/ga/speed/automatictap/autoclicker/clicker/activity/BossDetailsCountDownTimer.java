/*
 * Counts down three seconds on the boss details screen, writing the remaining seconds into the
 * countdown text each second, then hiding that text and calling the supplied callback.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.os.CountDownTimer;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BossDetailsCountDownTimer extends CountDownTimer {
    public final Function0<Unit> onFinished;
    public final BossDetailsActivity activity;

    public BossDetailsCountDownTimer(BossDetailsActivity activity, Function0<Unit> onFinished) { super(3000L, 1000L); this.activity = activity; this.onFinished = onFinished; }

    @Override public void onFinish() {
        activity.getBinding().countdownText.setVisibility(View.GONE);
        onFinished.invoke();
    }
    @Override public void onTick(long millisUntilFinished) {
        // Floor division plus one turns the remaining milliseconds into a whole second, e.g. 2999
        // ms gives 2 + 1 = 3.
        long second = millisUntilFinished / 1000 + 1;
        activity.getBinding().countdownText.setText(String.valueOf(second));
    }
}
