/*
 * Routes a click on one of the recording panel's controls to a single ActionRunner method, chosen
 * by the kind fixed at construction.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionRunner runner;

    public ControlClickListener(ActionRunner recordRunner, int i) {
        this.kind = i;
        this.runner = recordRunner;
    }

    @Override
    public final void onClick(View view) {
        ActionRunner recordRunner = this.runner;
        // Kind 0 calls setPanelState with zero offsets and false, 1 toggles target visibility and
        // 2 goes home. Any other value, including negatives, opens settings.
        switch (this.kind) {
            case 0:
                recordRunner.setPanelState(0.0f, 0.0f, false);
                return;
            case 1:
                recordRunner.toggleTargetsVisibility();
                return;
            case 2:
                recordRunner.backToHome();
                return;
            default:
                recordRunner.showSettings();
                return;
        }
    }
}
