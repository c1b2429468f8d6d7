package com.ga.speed.automatictap.autoclicker.clicker.activity;

import app.binding2.LifetimeMemberBinding;
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.g0;
import app.util2.AppUtils;

/**
 * Reacts to values observed on the lifetime member screen: the loading state when `which` is 0,
 * otherwise a billing result.
 */
public final class LifetimeMemberStateHandler implements Function1 {
    public final int which;
    public final LifetimeMemberActivity activity;

    public LifetimeMemberStateHandler(LifetimeMemberActivity lifetimeMemberActivity, int i) {
        this.which = i;
        this.activity = lifetimeMemberActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.which;
        LifetimeMemberActivity lifetimeMemberActivity = this.activity;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i2 = LifetimeMemberActivity.DEFAULT_POSITION;
                ((LifetimeMemberBinding) lifetimeMemberActivity.getBinding()).loadingView.setVisibility(bool.booleanValue() ? 0 : 8);
                return Unit.INSTANCE;
            default:
                BillingDataSource.BillingResult billingResult = (BillingDataSource.BillingResult) obj;
                int i3 = LifetimeMemberActivity.DEFAULT_POSITION;
                // A null result maps to -1, and it matches neither branch below, so it is ignored.
                int i4 = billingResult == null ? -1 : LifetimeMemberActivity.BillingStatusMap.$SwitchMap$com$ga$speed$automatictap$autoclicker$clicker$billing$BillingDataSource$BillingResult[billingResult.ordinal()];
                // Only mapped values 1 and 2 act. Every other billing result returns without any
                // UI change.
                if (i4 == 1) {
                    g0.i(AppUtils.getLifecycleScope(lifetimeMemberActivity), null, new RestoreVipSuccessCoroutine(lifetimeMemberActivity, null), 3);
                } else if (i4 == 2) {
                    g0.i(AppUtils.getLifecycleScope(lifetimeMemberActivity), null, new InvalidOrderToastCoroutine(lifetimeMemberActivity, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
