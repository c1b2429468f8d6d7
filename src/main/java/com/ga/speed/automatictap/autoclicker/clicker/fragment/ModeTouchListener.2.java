package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickerState;
import mode.FloatModeType;
import progress.ScriptRunningState;

/**
 * Touch handler for two home-screen entries. Kind 0 opens multi-target mode and any other value
 * opens recording mode.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final int kind;
    public final TabHomeFragment fragment;

    public ModeTouchListener(TabHomeFragment tabHomeFragment, int i) {
        this.kind = i;
        this.fragment = tabHomeFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TabHomeFragment tabHomeFragment = this.fragment;
        boolean z = true;
        switch (this.kind) {
            case 0:
                ClickerState clickerState = ClickerState.INSTANCE;
                // The touch is consumed (true) only while the panel is in ScriptRunningState.
                // Otherwise false is returned, so the view handles the touch normally and no event
                // is logged.
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    z = false;
                } else {
                    tabHomeFragment.openFloating(FloatModeType.MULTI_MODE);
                    AnalyticsManager.logEvent("click_multi_target_mode", null);
                }
                return z;
            default:
                ClickerState clickerState2 = ClickerState.INSTANCE;
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    z = false;
                } else {
                    tabHomeFragment.openFloating(FloatModeType.RECORDING_MODE);
                    AnalyticsManager.logEvent("click_record_mode", null);
                }
                return z;
        }
    }
}
