/*
 * Handles clicks on the accessibility agreement screen, with one listener class serving two
 * buttons chosen by the mode passed at construction. Each branch calls
 * AndroidUtils.openAccessibilityForGoogle with the activity and logs its own analytics event. Mode
 * 0 also ticks the screen's ivOpen check; any other mode first stores the agreement flag in
 * preferences.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import app.util.AndroidUtils;

public final class AccessibilityAgreementsClickListener implements View.OnClickListener {
    public final int mode;
    public final AccessibilityAgreementsActivity activity;

    public AccessibilityAgreementsClickListener(AccessibilityAgreementsActivity accessibilityAgreementsActivity, int mode) {
        this.mode = mode;
        this.activity = accessibilityAgreementsActivity;
    }

    @Override
    public final void onClick(View view) {
        AccessibilityAgreementsActivity accessibilityAgreementsActivity = this.activity;
        switch (this.mode) {
            case 0:
                accessibilityAgreementsActivity.getBinding().ivOpen.setChecked(true);
                AndroidUtils.openAccessibilityForGoogle(accessibilityAgreementsActivity);
                AnalyticsManager.logEvent("click_acc_open", null);
                return;
            // Every mode other than 0 lands here, so the agreement flag is stored before the
            // accessibility call, not after it.
            default:
                PreferenceHelper.getInstance().putBoolean("isAgreeAccAgreement", true);
                AndroidUtils.openAccessibilityForGoogle(accessibilityAgreementsActivity);
                AnalyticsManager.logEvent("click_allow_asa", null);
                return;
        }
    }
}
