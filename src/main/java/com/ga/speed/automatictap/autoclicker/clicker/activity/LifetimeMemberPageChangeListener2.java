/*
 * Passes each selected ViewPager2 page index straight to
 * LifetimeMemberActivity.updateVipDescription, with behaviour identical to
 * LifetimeMemberPageChangeListener.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class LifetimeMemberPageChangeListener2 extends ViewPager2.OnPageChangeCallback {
    public final LifetimeMemberActivity activity;

    public LifetimeMemberPageChangeListener2(LifetimeMemberActivity lifetimeMemberActivity) {
        this.activity = lifetimeMemberActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // No bounds check is done here; the activity receives the raw zero-based index.
        this.activity.updateVipDescription(position);
    }
}
