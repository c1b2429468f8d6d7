/*
 * Keeps the subscription pager's indicator and description text in step with the page the user
 * lands on. Each selection first moves the indicator. It then picks a description string by
 * position and sets it on the tvVipDesc view through the activity's binding.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.R;

public final class FirstSubscribePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Held so the callback can reach the binding and string resources of the activity that
     * registered it.
     */
    public final FirstSubscribePageActivity activity;

    public FirstSubscribePageChangeCallback(FirstSubscribePageActivity firstSubscribePageActivity) {
        this.activity = firstSubscribePageActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        FirstSubscribePageActivity firstSubscribePageActivity;
        int descRes;
        // The indicator moves for every position, including positions that have no description.
        this.activity.getBinding().indicatorView.setSelectedPosition(position);
        // Positions map to strings out of numeric order: 0 to desc1, 1 to desc3, 2 to desc2, 3 to
        // desc4, 4 to desc6 and 5 to desc5.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position == 5) {
                                this.activity.getBinding().tvVipDesc.setText(this.activity.getString(R.string.text_sub_vip_desc5));
                                return;
                            }
                            // A position below 0 or above 5 ends here, with only the indicator
                            // updated and the previous text left in place.
                            return;
                        } else {
                            this.activity.getBinding().tvVipDesc.setText(this.activity.getString(R.string.text_sub_vip_desc6));
                            return;
                        }
                    } else {
                        firstSubscribePageActivity = this.activity;
                        descRes = R.string.text_sub_vip_desc4;
                    }
                } else {
                    firstSubscribePageActivity = this.activity;
                    descRes = R.string.text_sub_vip_desc2;
                }
            } else {
                firstSubscribePageActivity = this.activity;
                descRes = R.string.text_sub_vip_desc3;
            }
        } else {
            firstSubscribePageActivity = this.activity;
            descRes = R.string.text_sub_vip_desc1;
        }
        // Positions 0 to 3 reach this shared call, while 4 and 5 set their text and return
        // earlier.
        this.activity.getBinding().tvVipDesc.setText(firstSubscribePageActivity.getString(descRes));
    }
}
