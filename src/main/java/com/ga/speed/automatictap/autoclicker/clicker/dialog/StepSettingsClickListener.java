/*
 * Opens the step-setting editors of a ConfigEditDialog, hiding contentView first in every branch.
 * Type 0 edits the step's initial delay and its random part. Type 1 edits the repeat count of the
 * step or the action, as isStep decides. Type 2 edits the target wait cycles. Any other type opens
 * a ConfirmBaseDialog. Each editor gets a callback that writes the result back into the edit
 * dialog's configs.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.lorrofen.okauto.model.StepConfig;

public final class StepSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final ConfigEditDialog dialog;

    public StepSettingsClickListener(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConfigEditDialog configEditDialog = this.dialog;
                configEditDialog.getBinding().contentView.setVisibility(View.INVISIBLE);
                StepConfig stepConfig = configEditDialog.stepConfig;
                // The wait title and description are passed twice, so both halves of the delay
                // editor show the same text. The false flag keeps the dialog in its non-step mode
                // even though the values come from stepConfig.
                new DelayEditDialog(configEditDialog.context, stepConfig.getInitialDelay(), stepConfig.getRandomInitialDelay(), R.string.text_wait, R.string.text_wait_desc, R.string.text_wait, R.string.text_wait_desc, false, new IntValueCallback(configEditDialog, 0)).show();
                return;
            case 1:
                // The same boxed Integer fills both numeric arguments after the current count. It
                // also makes the inferred type Integer, which ValueUpdateCallback type 1 needs
                // because it casts to Integer.
                Integer minCount = 1;
                ConfigEditDialog configEditDialog2 = this.dialog;
                configEditDialog2.getBinding().contentView.setVisibility(View.INVISIBLE);
                // The count shown must come from the same config that ValueUpdateCallback type 1
                // later writes to, so both check isStep.
                Dialog countInputDialog = new CountInputDialog<>(configEditDialog2.context, R.string.text_repeat_number, R.string.text_repeat_number_desc, null, null, configEditDialog2.isStep ? configEditDialog2.stepConfig.getRepeatCount() : configEditDialog2.actionConfig.getRepeatCount(), minCount, minCount, new ValueUpdateCallback(configEditDialog2, 1));
                countInputDialog.setOnDismissListener(new ShowViewOnDismiss(configEditDialog2, 1));
                countInputDialog.show();
                return;
            case 2:
                ConfigEditDialog configEditDialog3 = this.dialog;
                configEditDialog3.getBinding().contentView.setVisibility(View.INVISIBLE);
                // Unlike the run-count editor, this one reports through LongValueCallback code 1
                // and restores the view with RestoreVisibilityOnDismiss code 0.
                Dialog countInputDialog2 = new CountInputDialog<>(configEditDialog3.context, R.string.text_enable_after, R.string.text_enable_after_desc, R.string.text_enable_after_desc_two, R.string.text_enable_after_desc_three, configEditDialog3.stepConfig.getTargetWaitCycles(), 0L, 0L, new LongValueCallback(configEditDialog3, 1));
                countInputDialog2.setOnDismissListener(new RestoreVisibilityOnDismiss(configEditDialog3, 0));
                countInputDialog2.show();
                return;
            default:
                ConfigEditDialog configEditDialog4 = this.dialog;
                configEditDialog4.getBinding().contentView.setVisibility(View.INVISIBLE);
                // No dismiss listener is attached; the result goes through LongValueCallback code
                // 0.
                new ConfirmBaseDialog(configEditDialog4.context, new LongValueCallback(configEditDialog4, 0)).show();
                return;
        }
    }
}
