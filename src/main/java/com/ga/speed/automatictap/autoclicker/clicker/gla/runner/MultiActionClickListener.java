/*
 * Dispatches clicks on the multi-action floating panel's controls to FloatMultiPanel methods, with
 * the method chosen by a kind fixed at construction. Only kind 1 reads the shared clicker state,
 * acting as a start-or-stop toggle. Every other kind calls one panel method directly.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.lorrofen.okauto.clicker.ClickSession;
import com.lorrofen.okauto.clicker.ClickerRegistry;
import com.lorrofen.okauto.clicker.ClickerState;
import progress.ScriptRunningState;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatMultiPanel panel;

    public MultiActionClickListener(FloatMultiPanel floatMultiPanel, int i) {
        this.kind = i;
        this.panel = floatMultiPanel;
    }

    @Override
    public final void onClick(View view) {
        FloatMultiPanel floatMultiPanel = this.panel;
        // Kind 0 saves the config, 2 toggles targets and 3 adds a slide action. Any unlisted kind,
        // including negatives, calls toggleMiniPanel with zero offsets and false.
        switch (this.kind) {
            case 0:
                floatMultiPanel.saveConfig();
                return;
            case 1:
                // While a script runs this calls stop on the controller if one exists. In any other
                // state it starts a run, whereas kind 4 starts a run unconditionally.
                if (ClickerState.panel instanceof ScriptRunningState) {
                    ClickSession it = ClickerRegistry.controller;
                    if (it != null) {
                        // It returns straight after stop, so a single click never both stops and
                        // starts a run.
                        it.stop();
                        return;
                    }
                    return;
                }
                floatMultiPanel.startRun();
                return;
            case 2:
                floatMultiPanel.toggleTargets();
                return;
            case 3:
                floatMultiPanel.addSlideAction();
                return;
            case 4:
                floatMultiPanel.startRun();
                return;
            default:
                floatMultiPanel.toggleMiniPanel(0.0f, 0.0f, false);
                return;
        }
    }
}
