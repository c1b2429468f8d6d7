/*
 * Handles one-argument callbacks for LifetimeMemberActivity, chosen by which. With 0, it takes a
 * Boolean loading flag and shows or hides the loading view. Any other value takes a billing
 * restore result and launches a coroutine that reports it, so no view work for that case happens
 * in this call.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util2.AppUtils;

public final class LifetimeMemberStateHandler implements Function1 {
    public final int which;
    public final LifetimeMemberActivity activity;

    public LifetimeMemberStateHandler(LifetimeMemberActivity lifetimeMemberActivity, int i) {
        this.which = i;
        this.activity = lifetimeMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LifetimeMemberActivity lifetimeMemberActivity = this.activity;
        switch (this.which) {
            case 0:
                // The argument is unboxed without a null check, so this branch needs a non-null
                // Boolean. true shows the loading view, and false sets it to GONE so it takes no
                // layout space.
                Boolean bool = (Boolean) obj;
                lifetimeMemberActivity.getBinding().loadingView.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            default:
                BillingDataSource.BillingResult billingResult = (BillingDataSource.BillingResult) obj;
                // A restore that found a purchase (SUCCESS) or found no valid order (FAILURE) is
                // reported; null and every other billing result return without any UI change.
                if (billingResult == BillingDataSource.BillingResult.SUCCESS) {
                    // Both outcomes are handed to coroutines in the activity's lifecycle scope,
                    // one for a restored purchase and one for the invalid-order message.
                    BuildersKt.launch(AppUtils.getLifecycleScope(lifetimeMemberActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreVipSuccessCoroutine(lifetimeMemberActivity));
                } else if (billingResult == BillingDataSource.BillingResult.FAILURE) {
                    BuildersKt.launch(AppUtils.getLifecycleScope(lifetimeMemberActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvalidOrderToastCoroutine(lifetimeMemberActivity));
                }
                return Unit.INSTANCE;
        }
    }
}
