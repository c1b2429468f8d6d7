/*
 * Closes a ServiceMenuDialog and reports which action was chosen. Type 0 reports SAVE, and any
 * other type reports OK.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.DialogAction;

public final class DialogResultClickListener implements View.OnClickListener {
    public final int type;
    public final ServiceMenuDialog dialog;

    public DialogResultClickListener(ServiceMenuDialog serviceMenuDialog, int type) {
        this.type = type;
        this.dialog = serviceMenuDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The dialog is dismissed before the callback runs, so whatever onActionSelected
                // opens appears after the menu is already closed.
                this.dialog.dismiss();
                this.dialog.onActionSelected.invoke(DialogAction.SAVE);
                return;
            default:
                this.dialog.dismiss();
                this.dialog.onActionSelected.invoke(DialogAction.OK);
                return;
        }
    }
}
