package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the edit dialog's content again when a child dialog closes; the openers hide it with
 * View.INVISIBLE first.
 */
public final class ShowViewOnDismiss implements DialogInterface.OnDismissListener {
    public final int type;
    public final ConfigEditDialog dialog;

    public ShowViewOnDismiss(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // All types behave the same.
        switch (this.type) {
            case 0:
                this.dialog.getBinding().contentView.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.dialog.getBinding().contentView.setVisibility(View.VISIBLE);
                return;
            default:
                this.dialog.getBinding().contentView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
