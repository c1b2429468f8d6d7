/*
 * Handles clicks inside a SingleModeTargetEditDialog. Type 0 hides lineRoot and opens a
 * FloatTargetDurationDialog seeded with the action's touch-hold duration and random touch
 * duration. The result is passed to MultiTargetDurationAction with code 3. Any other type
 * dismisses the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDurationAction;
import com.lorrofen.okauto.model.ActionConfig;

public final class TouchDurationClickListener implements View.OnClickListener {
    public final int type;
    public final SingleModeTargetEditDialog dialog;

    public TouchDurationClickListener(SingleModeTargetEditDialog singleModeTargetEditDialog, int type) {
        this.type = type;
        this.dialog = singleModeTargetEditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SingleModeTargetEditDialog singleModeTargetEditDialog = this.dialog;
                singleModeTargetEditDialog.getBinding().lineRoot.setVisibility(View.INVISIBLE);
                ActionConfig actionConfig = singleModeTargetEditDialog.actionConfig;
                // isSwipe is false, so DurationClickListener will show the plain duration strings,
                // never the swipe ones.
                new FloatTargetDurationDialog(singleModeTargetEditDialog.context, actionConfig.getTouchHoldDuration(), actionConfig.getRandomTouchDuration(), false, new MultiTargetDurationAction(singleModeTargetEditDialog, 3)).show();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
