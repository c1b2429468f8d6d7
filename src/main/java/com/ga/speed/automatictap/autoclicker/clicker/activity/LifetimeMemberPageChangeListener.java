/*
 * Forwards each page selection of a ViewPager2 to LifetimeMemberActivity.updateVipDescription with
 * the selected index, so the VIP text follows the visible page.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class LifetimeMemberPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final LifetimeMemberActivity activity;

    public LifetimeMemberPageChangeListener(LifetimeMemberActivity lifetimeMemberActivity) {
        this.activity = lifetimeMemberActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // position is the zero-based index that ViewPager2 reports, passed on unchanged.
        this.activity.updateVipDescription(position);
    }
}
