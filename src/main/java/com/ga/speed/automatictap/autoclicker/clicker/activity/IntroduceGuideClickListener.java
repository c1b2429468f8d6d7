/*
 * Serves two buttons of the introduction guide pager, chosen by mode. Mode 0 steps the ViewPager
 * back one page. Any other mode marks the guide as completed in preferences, then calls
 * AdUtils.startInterstitialActivity with the activity and MainActivity.class.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.MainActivity;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;

public final class IntroduceGuideClickListener implements View.OnClickListener {
    public final int mode;
    public final IntroduceGuidePageActivity activity;

    public IntroduceGuideClickListener(IntroduceGuidePageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IntroduceGuidePageActivity introduceGuidePageActivity = this.activity;
        switch (this.mode) {
            case 0:
                int currentItem = introduceGuidePageActivity.getBinding().viewPager.getCurrentItem();
                // The guard keeps the index from reaching -1: from page 2 the pager moves to page
                // 1, while on page 0 the click is ignored.
                if (currentItem > 0) {
                    introduceGuidePageActivity.getBinding().viewPager.setCurrentItem(currentItem - 1);
                    return;
                }
                return;
            default:
                PreferenceHelper.getInstance().putBoolean("isIntroduceGuideCompleted", true);
                AdUtils.startInterstitialActivity(introduceGuidePageActivity, MainActivity.class, 4);
                return;
        }
    }
}
