/*
 * Routes a click on a FloatMenuRunner panel button to a single runner method, picked by the kind
 * given at construction.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatMenuRunner runner;

    public PanelClickListener(FloatMenuRunner floatMenuRunner, int i) {
        this.kind = i;
        this.runner = floatMenuRunner;
    }

    @Override
    public final void onClick(View view) {
        FloatMenuRunner floatMenuRunner = this.runner;
        // Kind 0 closes the float, 1 goes home, 2 adds an action and 3 toggles targets. Every
        // other value, including out-of-range ones, opens settings, so an unexpected kind shows
        // settings rather than failing.
        switch (this.kind) {
            case 0:
                floatMenuRunner.closeFloat();
                return;
            case 1:
                floatMenuRunner.backToHome();
                return;
            case 2:
                floatMenuRunner.addAction();
                return;
            case 3:
                floatMenuRunner.toggleTargets();
                return;
            default:
                floatMenuRunner.showSettings();
                return;
        }
    }
}
