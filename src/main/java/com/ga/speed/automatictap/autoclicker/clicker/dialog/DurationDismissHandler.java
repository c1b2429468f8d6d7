/*
 * Runs when a dialog tied to a FloatTargetDurationDialog is dismissed. Type 0 passes the current
 * durationTime and randomDurationTime to onConfirm, so closing the dialog by any means reports
 * whatever values it holds then. Type 1 and any other type show contentLayout again after a child
 * editor closes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DurationDismissHandler implements DialogInterface.OnDismissListener {
    public final int type;
    public final FloatTargetDurationDialog dialog;

    public DurationDismissHandler(FloatTargetDurationDialog floatTargetDurationDialog, int type) {
        this.type = type;
        this.dialog = floatTargetDurationDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                FloatTargetDurationDialog floatTargetDurationDialog = this.dialog;
                floatTargetDurationDialog.onConfirm.invoke(floatTargetDurationDialog.durationTime, floatTargetDurationDialog.randomDurationTime);
                return;
            // DurationClickListener attaches type 1 to the DurationEditDialog it opens.
            case 1:
                this.dialog.getBinding().contentLayout.setVisibility(View.VISIBLE);
                return;
            default:
                this.dialog.getBinding().contentLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
