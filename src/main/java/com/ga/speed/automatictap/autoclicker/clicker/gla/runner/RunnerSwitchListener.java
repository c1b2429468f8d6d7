/*
 * Passes the settings dialog's status flag to the owning FloatMenuRunner through
 * applyStatusVisibility.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog;

public final class RunnerSwitchListener implements FloatMenuSettingDialog.StatusListener {

    public final FloatMenuRunner owner;

    public RunnerSwitchListener(FloatMenuRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatusChanged(boolean shown) {
        // The flag goes through unchanged.
        this.owner.applyStatusVisibility(shown);
    }

}
