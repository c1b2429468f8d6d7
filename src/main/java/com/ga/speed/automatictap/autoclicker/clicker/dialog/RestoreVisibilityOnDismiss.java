/*
 * Restores a ConfigEditDialog's contentView, which the click listeners hid with View.INVISIBLE
 * before opening a child dialog. The type field only chooses a switch branch, so any value gives
 * the same result. StepOptionClickListener uses it with type 1 for the duration editor, and
 * StepSettingsClickListener uses it with type 0 for the wait-cycles editor.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the edit dialog's content again once a child dialog closes; both types do the same.
 */
public final class RestoreVisibilityOnDismiss implements DialogInterface.OnDismissListener {
    public final int type;
    public final ConfigEditDialog dialog;

    public RestoreVisibilityOnDismiss(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                this.dialog.getBinding().contentView.setVisibility(View.VISIBLE);
                return;
            default:
                this.dialog.getBinding().contentView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
