/*
 * Handles clicks on the lifetime membership screen: which 0 closes it, and any other value
 * launches LifetimeMemberListenerCoroutine in the activity's lifecycle scope, so that work runs as
 * a coroutine outside the click call.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util2.AppUtils;

public final class LifetimeMemberClickListener implements View.OnClickListener {
    public final int which;
    public final LifetimeMemberActivity activity;

    public LifetimeMemberClickListener(LifetimeMemberActivity lifetimeMemberActivity, int i) {
        this.which = i;
        this.activity = lifetimeMemberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                this.activity.finish();
                return;
            default:
                LifetimeMemberActivity lifetimeMemberActivity = this.activity;
                // The returned Job is not kept, so each click starts its own coroutine.
                BuildersKt.launch(AppUtils.getLifecycleScope(lifetimeMemberActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifetimeMemberListenerCoroutine(lifetimeMemberActivity));
                return;
        }
    }
}
