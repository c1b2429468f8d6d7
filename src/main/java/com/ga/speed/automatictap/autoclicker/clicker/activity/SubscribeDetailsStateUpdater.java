/*
 * Receives values for the secondary plan on the subscription details screen and writes them into
 * the activity's views, with one instance per value stream chosen by the selector. The argument's
 * type depends on the selector: 0 and 2 take a Boolean, 1 takes a billing result, and 3 and all
 * other values take a String. A mismatched type throws ClassCastException, and a null Boolean
 * throws when unboxed. Every branch returns Unit.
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

public final class SubscribeDetailsStateUpdater implements Function1 {
    public final int selector;
    public final SubscribeDetailsActivity activity;

    public SubscribeDetailsStateUpdater(SubscribeDetailsActivity subscribeDetailsActivity, int selector) {
        this.selector = selector;
        this.activity = subscribeDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit result;
        switch (this.selector) {
            case 0: {
                // True shows the free-trial label, and false shows the plain start-subscription
                // label.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.getBinding().tvSecondaryAction.setText(this.activity.getString(R.string.text_free_trial));
                } else {
                    this.activity.getBinding().tvSecondaryAction.setText(this.activity.getString(R.string.text_start_sub));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                BillingDataSource.BillingResult billingResult = (BillingDataSource.BillingResult) obj;
                // Only a completed purchase acts; null and every other result are ignored.
                if (billingResult == BillingDataSource.BillingResult.PURCHASED) {
                    // Starts the follow-up coroutine on the activity's lifecycle scope, so this
                    // callback returns without waiting for it.
                    BuildersKt.launch(AppUtils.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifetimeMemberPurchaseCoroutine(this.activity));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                // True shows the subscribed layout, and false hides it with GONE, so it takes no
                // space.
                this.activity.getBinding().layoutSubscribed.setVisibility(((Boolean) obj).booleanValue() ? android.view.View.VISIBLE : android.view.View.GONE);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                this.activity.getBinding().tvSecondaryNote.setText((String) obj);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Any selector other than 0 to 3 sets the price text, so an unexpected selector
                // still runs and expects a String.
                this.activity.getBinding().tvSecondaryPrice.setText((String) obj);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
