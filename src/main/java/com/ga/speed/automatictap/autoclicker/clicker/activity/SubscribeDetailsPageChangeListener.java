/*
 * Links a ViewPager2 to the subscription details screen by calling the static showPrivilegeDesc
 * with the stored activity and the zero-based page index; the listener keeps no state beyond that
 * activity reference.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Passes every page selection to SubscribeDetailsActivity.showPrivilegeDesc for this activity.
 */
public final class SubscribeDetailsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SubscribeDetailsActivity activity;

    public SubscribeDetailsPageChangeListener(SubscribeDetailsActivity subscribeDetailsActivity) {
        this.activity = subscribeDetailsActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        SubscribeDetailsActivity.showPrivilegeDesc(this.activity, position);
    }
}
