/*
 * Runs when a child dialog is dismissed. Types 0 and 1 both show a StopAfterDialog's lineStopAfter
 * again. Any other type reports CANCEL_TYPE through a ConfigOverrideConfirmDialog's listener, so
 * closing the dialog counts as a cancel.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.CancelType;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog;

public final class CancelDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final BaseViewBindDialog dialog;

    public CancelDismissListener(BaseViewBindDialog baseViewBindDialog, int type) {
        this.type = type;
        this.dialog = baseViewBindDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Types 0 and 1 cast to StopAfterDialog, and the default casts to
        // ConfigOverrideConfirmDialog; a mismatched dialog throws ClassCastException.
        switch (this.type) {
            case 0:
                ((StopAfterDialog) this.dialog).getBinding().lineStopAfter.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((StopAfterDialog) this.dialog).getBinding().lineStopAfter.setVisibility(View.VISIBLE);
                return;
            default:
                ((ConfigOverrideConfirmDialog) this.dialog).listener.invoke(CancelType.CANCEL_TYPE);
                return;
        }
    }
}
