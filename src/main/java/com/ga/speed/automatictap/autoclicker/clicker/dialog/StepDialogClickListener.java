/*
 * Handles clicks inside a DelayEditDialog. Type 0 hides contentLayout and opens a
 * DurationEditDialog titled with randomTitleRes and randomDescRes and seeded with delayTime. The
 * new value goes to DurationResultCallback with code 1, and DurationDismissListener with code 2
 * shows the content again on close. Any other type dismisses the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

public final class StepDialogClickListener implements View.OnClickListener {
    public final int type;
    public final DelayEditDialog dialog;

    public StepDialogClickListener(DelayEditDialog delayEditDialog, int type) {
        this.type = type;
        this.dialog = delayEditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DelayEditDialog delayEditDialog = this.dialog;
                delayEditDialog.getBinding().contentLayout.setVisibility(View.INVISIBLE);
                Dialog durationEditDialog = new DurationEditDialog(delayEditDialog.context, delayEditDialog.randomTitleRes, delayEditDialog.randomDescRes, null, delayEditDialog.delayTime, false, false, new DurationResultCallback(delayEditDialog, 1));
                durationEditDialog.setOnDismissListener(new DurationDismissListener(delayEditDialog, 2));
                durationEditDialog.show();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
