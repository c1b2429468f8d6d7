/*
 * Keeps the privilege description in step with whichever ViewPager2 it is registered on, calling
 * the static showPrivilegeDesc with the stored activity and the selected index; it keeps no state
 * of its own.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Same forwarding as SubscribeDetailsPageChangeListener: each page selection goes to
 * showPrivilegeDesc.
 */
public final class SubscribeDetailsPageChangeListener2 extends ViewPager2.OnPageChangeCallback {
    public final SubscribeDetailsActivity activity;

    public SubscribeDetailsPageChangeListener2(SubscribeDetailsActivity subscribeDetailsActivity) {
        this.activity = subscribeDetailsActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        SubscribeDetailsActivity.showPrivilegeDesc(this.activity, position);
    }
}
