/*
 * Runs when a dialog tied to a DelayEditDialog is dismissed. Type 0 passes delayTime and
 * randomDelayTime to onConfirm, so dismissal reports the current values. Type 1 and any other type
 * show contentLayout again after a child editor closes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DurationDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final DelayEditDialog dialog;

    public DurationDismissListener(DelayEditDialog delayEditDialog, int type) {
        this.type = type;
        this.dialog = delayEditDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                DelayEditDialog delayEditDialog = this.dialog;
                delayEditDialog.onConfirm.invoke(delayEditDialog.delayTime, delayEditDialog.randomDelayTime);
                return;
            case 1:
                this.dialog.getBinding().contentLayout.setVisibility(View.VISIBLE);
                return;
            // StepDialogClickListener uses type 2, which lands here.
            default:
                this.dialog.getBinding().contentLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
