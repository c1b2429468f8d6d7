/*
 * Routes a tap on a home-screen mode button to TabHomeFragment, with the type given at
 * construction choosing the action. Types 0, 1 and 4 and every other value outside 0..4 open a
 * floating mode through openFloating and then log a click event. Type 2 opens the record-target
 * settings screen through showInterstitial and logs an event. Type 3 opens the recording
 * description screen and logs nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.activity.RecordTargetSettingsActivity;
import com.ga.speed.automatictap.autoclicker.clicker.activity.RecordingDescriptionActivity;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import floatmode.FloatModeType;

public final class ModeSelectClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    public final int type;

    public ModeSelectClickListener(TabHomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TabHomeFragment tabHomeFragment = this.fragment;
        // The default branch catches every value other than 0..4, so an unexpected type still
        // opens four-corner mode instead of ignoring the tap.
        switch (this.type) {
            case 0:
                tabHomeFragment.openFloating(FloatModeType.MULTI_MODE);
                AnalyticsManager.logEvent("click_multi_target_mode", null);
                return;
            case 1:
                tabHomeFragment.openFloating(FloatModeType.SYNC_MODE);
                AnalyticsManager.logEvent("click_sync_target_mode", null);
                return;
            case 2:
                tabHomeFragment.showInterstitial(RecordTargetSettingsActivity.class);
                AnalyticsManager.logEvent("click_record_mode_setting", null);
                return;
            case 3:
                // The only case that sends no analytics event.
                tabHomeFragment.showInterstitial(RecordingDescriptionActivity.class);
                return;
            case 4:
                tabHomeFragment.openFloating(FloatModeType.SINGLE_MODE);
                AnalyticsManager.logEvent("click_single_target_mode", null);
                return;
            default:
                tabHomeFragment.openFloating(FloatModeType.FOUR_CORNER_MODE);
                AnalyticsManager.logEvent("click_four_corners_mode", null);
                return;
        }
    }
}
