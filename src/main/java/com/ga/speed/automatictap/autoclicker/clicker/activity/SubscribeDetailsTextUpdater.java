/*
 * Receives values for the primary plan and the restore result on the subscription details screen
 * and writes them into the activity's views. The selector fixed at construction chooses the
 * stream. Cases 0, 4, 5 and the default expect a String, 1 and 2 expect a Boolean, and 3 expects a
 * billing result. A mismatched type throws ClassCastException. The two description cases pass the
 * String as the format argument of a string resource, and every branch returns Unit.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubscribeDetailsTextUpdater implements Function1 {
    public final int selector;
    public final SubscribeDetailsActivity activity;

    public SubscribeDetailsTextUpdater(SubscribeDetailsActivity subscribeDetailsActivity, int selector) {
        this.selector = selector;
        this.activity = subscribeDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit result;
        switch (this.selector) {
            case 0: {
                this.activity.getBinding().tvYearSubDesc.setText(this.activity.getString(R.string.text_year_sub_desc, new Object[]{(String) obj}));
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                // True gives the primary button the free-trial label, and false gives it the
                // start-subscription label.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.getBinding().tvPrimaryAction.setText(this.activity.getString(R.string.text_free_trial));
                } else {
                    this.activity.getBinding().tvPrimaryAction.setText(this.activity.getString(R.string.text_start_sub));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                // The sense is inverted compared with the other Boolean cases: false shows the
                // subscribe layout and true hides it with GONE.
                if (!((Boolean) obj).booleanValue()) {
                    this.activity.getBinding().layoutSubscribe.setVisibility(android.view.View.VISIBLE);
                } else {
                    this.activity.getBinding().layoutSubscribe.setVisibility(android.view.View.GONE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                BillingDataSource.BillingResult billingResult = (BillingDataSource.BillingResult) obj;
                // A restore that found a purchase (SUCCESS) or no valid order (FAILURE) is reported;
                // null and every other result do nothing.
                if (billingResult == BillingDataSource.BillingResult.SUCCESS) {
                    // Each outcome runs its own coroutine on the activity's lifecycle scope, so
                    // the callback returns without waiting.
                    BuildersKt.launch(AppUtils.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreVipSuccessCoroutine(this.activity));
                } else if (billingResult == BillingDataSource.BillingResult.FAILURE) {
                    BuildersKt.launch(AppUtils.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvalidOrderToastCoroutine(this.activity));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                this.activity.getBinding().tvPrimaryNote.setText((String) obj);
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                // Follows the same pattern as case 0, but uses the monthly description resource.
                this.activity.getBinding().tvMonthSubDesc.setText(this.activity.getString(R.string.text_month_sub_desc, new Object[]{(String) obj}));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Selectors 6 and above, and all negative selectors, land here and set the primary
                // price.
                this.activity.getBinding().tvPrimaryPrice.setText((String) obj);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
