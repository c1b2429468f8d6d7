/*
 * Handles the close buttons, the yearly purchase button and the expand toggle on the subscription
 * details screen, choosing the action by the selector set at construction.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;
import android.widget.TextView;

public final class SubscribeDetailsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values above 2 and all negative values fall through to the
     * toggle.
     */
    public final int selector;
    public final SubscribeDetailsActivity activity;

    public SubscribeDetailsClickListener(SubscribeDetailsActivity subscribeDetailsActivity, int selector) {
        this.selector = selector;
        this.activity = subscribeDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 and 1 both close the activity. Selector 2 buys the yearly plan, and any other
        // value expands the toggle.
        switch (this.selector) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                this.activity.finish();
                return;
            }
            case 2: {
                SubscribeDetailsDispatchCoroutineKt.purchaseYearSubscription(this.activity);
                return;
            }
            // Hides the collapsed view and shows the expanded one, and nothing here collapses it
            // again. Both views must be TextViews or the casts throw.
            default: {
                ((TextView) this.activity.getBinding().layoutToggle.collapsedView).setVisibility(View.GONE);
                ((TextView) this.activity.getBinding().layoutToggle.expandedView).setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
