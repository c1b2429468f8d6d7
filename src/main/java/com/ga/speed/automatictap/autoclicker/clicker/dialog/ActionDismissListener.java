/*
 * Undoes, on dismissal of a child dialog, what its opener did to a parent dialog, with type
 * choosing the parent class and the action. Type 0 reports CANCEL_TYPE to a ConfirmBaseDialog,
 * type 1 shows a FloatMenuSettingDialog's content again, and any other value shows a
 * SingleModeTargetEditDialog's lineRoot again.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.CancelType;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final BaseViewBindDialog dialog;

    public ActionDismissListener(BaseViewBindDialog baseViewBindDialog, int type) {
        this.type = type;
        this.dialog = baseViewBindDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dialog must really be the class the type casts to, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ((ConfirmBaseDialog) this.dialog).onSelected.invoke(CancelType.CANCEL_TYPE);
                return;
            case 1:
                ((FloatMenuSettingDialog) this.dialog).getBinding().contentLayout.setVisibility(View.VISIBLE);
                return;
            // ClickActionClickListener passes type 2 here after hiding lineRoot before it opens
            // the radius dialog.
            default:
                ((SingleModeTargetEditDialog) this.dialog).getBinding().lineRoot.setVisibility(View.VISIBLE);
                return;
        }
    }
}
