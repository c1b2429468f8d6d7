/*
 * Handles the plan buttons on the subscription details screen. One class serves several buttons
 * through the selector given at construction. Restore runs as a coroutine on the activity's
 * lifecycle scope, while the monthly purchase is started by a direct helper call.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.content.Intent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import app.util2.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Selector 0 opens LifetimeMemberActivity, selector 1 restores purchases (refreshes them from the
 * store), any other value buys the monthly plan.
 */
public final class PlansClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and decides which branch onClick takes; every value other than 0 and 1
     * buys the monthly plan.
     */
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
                this.activity.startActivity(new Intent(this.activity, LifetimeMemberActivity.class));
                // The event is logged after the start request, with null passed as its second
                // argument.
                AnalyticsManager.logEvent("click_other_plans", null);
                return;
            }
            case 1: {
                SubscribeDetailsActivity target = this.activity;
                // The coroutine only forwards its continuation to refreshSubscribeDetails, so the
                // click returns at once while the refresh runs.
                BuildersKt.launch(AppUtils.getLifecycleScope(target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> SubscribeDetailsLoadCoroutineKt.refreshSubscribeDetails(target, continuation));
                return;
            }
            default: {
                SubscribeDetailsOptionCoroutineKt.purchaseMonthSubscription(this.activity);
                return;
            }
        }
    }
}
