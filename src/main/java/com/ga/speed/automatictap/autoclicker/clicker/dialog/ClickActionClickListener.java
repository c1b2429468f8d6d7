package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

import app.binding2.SingleModeTargetEditBinding;
import com.ga.speed.automatictap.autoclicker.clicker.activity.DurationChangeCallback;
import com.lorrofen.okauto.model.ActionConfig;

/**
 * Opens child editors for the single-mode target: type 0 edits the action interval, and any other
 * type edits the random radius.
 */
public final class ClickActionClickListener implements View.OnClickListener {
    public final int type;
    public final SingleModeTargetEditDialog dialog;

    public ClickActionClickListener(SingleModeTargetEditDialog singleModeTargetEditDialog, int type) {
        this.type = type;
        this.dialog = singleModeTargetEditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SingleModeTargetEditDialog singleModeTargetEditDialog = this.dialog;
                ((SingleModeTargetEditBinding) singleModeTargetEditDialog.getBinding()).contentView.setVisibility(4);
                ActionConfig actionConfig = singleModeTargetEditDialog.actionConfig;
                // In the argument position that ConfigEditDialog fills with isStep, this passes a
                // fixed false.
                new DelayEditDialog(singleModeTargetEditDialog.context, actionConfig.getInterval(), actionConfig.getRandomInterval(), false, new DurationChangeCallback(singleModeTargetEditDialog, 3), 248).show();
                return;
            default:
                SingleModeTargetEditDialog singleModeTargetEditDialog2 = this.dialog;
                ((SingleModeTargetEditBinding) singleModeTargetEditDialog2.getBinding()).contentView.setVisibility(4);
                // The content is hidden first; ActionDismissListener type 2 shows it again when
                // the radius dialog closes.
                Dialog randomRadiusEditDialog = new RandomRadiusEditDialog(singleModeTargetEditDialog2.context, singleModeTargetEditDialog2.actionConfig.getRandomRadius(), new androidx.room.u_2(singleModeTargetEditDialog2, 8));
                randomRadiusEditDialog.setOnDismissListener(new ActionDismissListener(singleModeTargetEditDialog2, 2));
                randomRadiusEditDialog.show();
                return;
        }
    }
}
