/*
 * Overrides taps on the home tab's mode buttons while a script is running. On finger lift it opens
 * the matching floating mode through TabHomeFragment and logs the click event. The state is read
 * again for every event rather than stored, so the listener follows ClickerState.panel as it
 * changes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickerState;
import floatmode.FloatModeType;
import progress.ScriptRunningState;

/**
 * Acts only while ClickerState.panel is a ScriptRunningState. Returning true then consumes the
 * touch, and returning false passes it on to normal click handling. Type 0 opens sync mode, 1
 * single mode, 3 multi-target mode, 4 recording mode, and any other type four-corner mode.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final TabHomeFragment fragment;
    public final int type;

    public ModeTouchListener(TabHomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TabHomeFragment tabHomeFragment = this.fragment;
        // Down, move and cancel get the same answer the final UP would get, so a gesture is
        // consumed or passed on as a whole. The mode opens only on UP. If the state changes
        // mid-gesture, the UP check decides on its own.
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return ClickerState.panel instanceof ScriptRunningState;
        }
        // There is no case for type 2, so it falls into the default and opens four-corner mode.
        switch (this.type) {
            case 0:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.SYNC_MODE);
                    AnalyticsManager.logEvent("click_sync_target_mode", null);
                    return true;
                }
                return false;
            case 1:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.SINGLE_MODE);
                    AnalyticsManager.logEvent("click_single_target_mode", null);
                    return true;
                }
                return false;
            case 3:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.MULTI_MODE);
                    AnalyticsManager.logEvent("click_multi_target_mode", null);
                    return true;
                }
                return false;
            case 4:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.RECORDING_MODE);
                    AnalyticsManager.logEvent("click_record_mode", null);
                    return true;
                }
                return false;
            // Any other type opens four-corner mode.
            default:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    tabHomeFragment.openFloating(FloatModeType.FOUR_CORNER_MODE);
                    AnalyticsManager.logEvent("click_four_corners_mode", null);
                    return true;
                }
                return false;
        }
    }
}
