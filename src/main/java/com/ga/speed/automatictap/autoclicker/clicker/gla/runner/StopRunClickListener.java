/*
 * On click, resumes the shared click session when no script is running. While a script runs, or
 * when no controller is registered, the click does nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.lorrofen.okauto.clicker.ClickSession;
import com.lorrofen.okauto.clicker.ClickerRegistry;
import com.lorrofen.okauto.clicker.ClickerState;
import progress.ScriptRunningState;

public final class StopRunClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The state is read from the global ClickerState at click time, not captured when the
        // listener is created.
        if (!(ClickerState.panel instanceof ScriptRunningState)) {
            ClickSession it = ClickerRegistry.controller;
            if (it != null) {
                it.resume();
            }
        }
    }
}
