/*
 * Touch handler for the floating panels while a script runs. Modes 0, 1 and 3 act only when
 * ClickerState.panel is a ScriptRunningState. They then stop the registered ClickSession if there
 * is one, log an event for the panel (multi, record, single) and consume the touch. Outside a run
 * they return false. Mode 2 passes every touch to the session's onScreenTouched without consuming
 * it, and any other mode consumes every touch and does nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.MotionEvent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickSession;
import com.lorrofen.okauto.clicker.ClickerRegistry;
import com.lorrofen.okauto.clicker.ClickerState;

import progress.ScriptRunningState;

public final class StopRunTouchListener implements View.OnTouchListener {

    public final int mode;

    public StopRunTouchListener(int mode) {
        this.mode = mode;
    }

    /**
     * Only the mode is kept from these arguments.
     */
    public StopRunTouchListener(RunnerBase runner, int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ClickSession controller;
        switch (this.mode) {
            case 0:
                // Checked on every motion event, so a down, move or up during a run each stops it.
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession controller2 = ClickerRegistry.controller;
                if (controller2 != null) {
                    controller2.stop();
                }
                // The event is logged even when no session is registered.
                AnalyticsManager.logEvent("float_multi_stop_run", null);
                return true;
            case 1:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession controller3 = ClickerRegistry.controller;
                if (controller3 != null) {
                    controller3.stop();
                }
                AnalyticsManager.logEvent("float_record_stop_run", null);
                return true;
            case 2:
                controller = ClickerRegistry.controller;
                if (controller == null) {
                    // Break leads to return false, so mode 2 never consumes a touch.
                    break;
                }
                controller.onScreenTouched();
                break;
            case 3:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession controller4 = ClickerRegistry.controller;
                if (controller4 != null) {
                    controller4.stop();
                }
                AnalyticsManager.logEvent("float_single_stop_run", null);
                return true;
            default:
                // Touches are consumed with no other effect.
                return true;
        }
        return false;
    }

}
