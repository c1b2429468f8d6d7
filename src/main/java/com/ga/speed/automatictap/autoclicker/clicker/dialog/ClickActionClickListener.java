/*
 * Opens the delay or random-radius editor above a SingleModeTargetEditDialog. Each branch first
 * hides lineRoot so only the child dialog shows. Type 0 opens a DelayEditDialog seeded from the
 * action config's interval and random interval, and its result goes to DurationChangeCallback with
 * code 3. Any other type opens the radius editor, which writes straight back to actionConfig.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.activity.DurationChangeCallback;
import com.lorrofen.okauto.model.ActionConfig;

import kotlin.Unit;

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
                singleModeTargetEditDialog.getBinding().lineRoot.setVisibility(View.INVISIBLE);
                ActionConfig actionConfig = singleModeTargetEditDialog.actionConfig;
                // The false sits where ConfigEditDialog passes its isStep flag, since the values
                // edited here always come from the action config and never from a step.
                new DelayEditDialog(singleModeTargetEditDialog.context, actionConfig.getInterval(), actionConfig.getRandomInterval(), R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, false, new DurationChangeCallback(singleModeTargetEditDialog, 3)).show();
                return;
            default:
                SingleModeTargetEditDialog singleModeTargetEditDialog2 = this.dialog;
                singleModeTargetEditDialog2.getBinding().lineRoot.setVisibility(View.INVISIBLE);
                // The content is hidden first; ActionDismissListener type 2 shows it again when
                // the radius dialog closes. A confirmed radius is written to the action config and
                // the dialog redrawn.
                Dialog randomRadiusEditDialog = new RandomRadiusEditDialog(singleModeTargetEditDialog2.context, singleModeTargetEditDialog2.actionConfig.getRandomRadius(), radius -> {
                    singleModeTargetEditDialog2.actionConfig.setRandomRadius(radius);
                    singleModeTargetEditDialog2.initViews();
                    return Unit.INSTANCE;
                });
                // Type 2 reaches ActionDismissListener's default branch, which casts to
                // SingleModeTargetEditDialog and shows lineRoot again.
                randomRadiusEditDialog.setOnDismissListener(new ActionDismissListener(singleModeTargetEditDialog2, 2));
                randomRadiusEditDialog.show();
                return;
        }
    }
}
