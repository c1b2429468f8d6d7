/*
 * Handles touches on floating-panel controls, with the behaviour chosen by a kind fixed at
 * construction. Every branch reads the shared statics ClickerState.panel and
 * ClickerRegistry.controller rather than instance state. Kinds 0, 2, 4, 5 and 6 stop the session
 * while a script runs and then return true, which consumes the touch. When nothing runs, they
 * return false and let the touch through. Kind 1, kind 3 and any unlisted kind never consume.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.MotionEvent;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickSession;
import com.lorrofen.okauto.clicker.ClickerRegistry;
import com.lorrofen.okauto.clicker.ClickerState;
import progress.ScriptRunningState;

public final class FloatControlTouchListener implements View.OnTouchListener {
    public final int kind;

    public FloatControlTouchListener(int i) {
        this.kind = i;
    }

    /**
     * The runner argument is ignored and only kind is kept, so this behaves exactly like the
     * one-argument constructor.
     */
    public FloatControlTouchListener(RunnerBase runnerBase, int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = true;
        // There is no check on the motion action, so the chosen branch runs for every event of a
        // gesture (down, move, up), and stop or pause can be called several times per touch.
        switch (this.kind) {
            // Kind 0 stops and consumes only while a script runs. Otherwise consumed becomes false
            // and the touch passes through.
            case 0:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    consumed = false;
                } else {
                    ClickSession clickSession = ClickerRegistry.controller;
                    if (clickSession != null) {
                        clickSession.stop();
                    }
                }
                return consumed;
            // Kind 1 only clears the running flag while a script runs, and it always returns false
            // so the touch is passed on.
            case 1:
                if (ClickerState.panel instanceof ScriptRunningState) {
                    ClickerRegistry.ClickerEvents.setRunning(false);
                }
                return false;
            // Kinds 2, 4, 5 and 6 differ only in the analytics event they log, and kinds 5 and 6
            // log the same name.
            case 2:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession clickSession2 = ClickerRegistry.controller;
                if (clickSession2 != null) {
                    clickSession2.stop();
                }
                AnalyticsManager.logEvent("float_multi_stop_run", null);
                return true;
            // Kind 3 pauses whatever the panel state is and never consumes.
            case 3:
                ClickSession clickSession3 = ClickerRegistry.controller;
                if (clickSession3 != null) {
                    clickSession3.pause();
                }
                return false;
            case 4:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession clickSession4 = ClickerRegistry.controller;
                if (clickSession4 != null) {
                    clickSession4.stop();
                }
                AnalyticsManager.logEvent("float_record_stop_run", null);
                return true;
            case 5:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession clickSession5 = ClickerRegistry.controller;
                if (clickSession5 != null) {
                    clickSession5.stop();
                }
                AnalyticsManager.logEvent("float_sync_stop_run", null);
                return true;
            case 6:
                if (!(ClickerState.panel instanceof ScriptRunningState)) {
                    return false;
                }
                ClickSession clickSession6 = ClickerRegistry.controller;
                if (clickSession6 != null) {
                    clickSession6.stop();
                }
                AnalyticsManager.logEvent("float_sync_stop_run", null);
                return true;
            // Any unlisted kind, including negatives, behaves exactly like kind 3.
            default:
                ClickSession clickSession7 = ClickerRegistry.controller;
                if (clickSession7 != null) {
                    clickSession7.pause();
                }
                return false;
        }
    }
}
