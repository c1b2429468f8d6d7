package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.content.Intent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import app.util2.AppUtils;

/**
 * Selector 0 opens LifetimeMemberActivity. Selector 1 and any other value differ only in which
 * coroutine class they build.
 */
public final class PlansClickListener implements View.OnClickListener {
    public final int selector;
    public final SubscribeDetailsActivity activity;

    public PlansClickListener(SubscribeDetailsActivity subscribeDetailsActivity, int selector) {
        this.selector = selector;
        this.activity = subscribeDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0: {
                int defaultPage = SubscribeDetailsActivity.DEFAULT_PAGE;
                // The analytics event is logged right after the start request, and this activity
                // is not finished.
                this.activity.startActivity(new Intent(this.activity, LifetimeMemberActivity.class));
                AnalyticsManager.logEvent("click_other_plans", null);
                return;
            }
            case 1: {
                int defaultPage = SubscribeDetailsActivity.DEFAULT_PAGE;
                kotlinx.coroutines.g0.i(AppUtils.getLifecycleScope(this.activity), null, new SubscribeDetailsLoadCoroutine(this.activity, null), 3);
                return;
            }
            default: {
                int defaultPage = SubscribeDetailsActivity.DEFAULT_PAGE;
                kotlinx.coroutines.g0.i(AppUtils.getLifecycleScope(this.activity), null, new SubscribeDetailsOptionCoroutine(this.activity, null), 3);
                return;
            }
        }
    }
}
