package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickerState;
import s5.FloatModeType;
import progress.ScriptRunningState;

/**
 * Acts only while ClickerState.panel is a ScriptRunningState. Returning true then consumes the
 * touch, and returning false passes it on to normal click handling.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final TabHomeFragment fragment;
    public final int type;

    public ModeTouchListener(TabHomeFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z;
        int i = this.type;
        TabHomeFragment tabHomeFragment = this.fragment;
        switch (i) {
            case 0:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.SYNC_MODE);
                    AnalyticsManager.logEvent("click_sync_target_mode", null);
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 1:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.SINGLE_MODE);
                    AnalyticsManager.logEvent("click_single_target_mode", null);
                    z = true;
                } else {
                    z = false;
                }
                return z;
            // Any type other than 0 or 1 opens four-corner mode.
            default:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.FOUR_CORNER_MODE);
                    AnalyticsManager.logEvent("click_four_corners_mode", null);
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
