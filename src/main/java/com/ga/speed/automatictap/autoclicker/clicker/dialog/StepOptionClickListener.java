/*
 * Opens the editors for a ConfigEditDialog's options. Every branch except the default first hides
 * contentView with View.INVISIBLE. Type 0 edits the delay, type 1 the touch or swipe duration,
 * type 2 the target run count and type 3 the random radius. Any other type dismisses the edit
 * dialog. Each editor gets its starting values from the step or action config, and a callback that
 * writes the result back. Types 1 to 3 also attach a dismiss listener that shows contentView
 * again.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

import action.ActionType;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.activity.DurationChangeCallback;
import com.lorrofen.okauto.model.ActionConfig;
import com.lorrofen.okauto.model.StepConfig;

public final class StepOptionClickListener implements View.OnClickListener {
    public final int type;
    public final ConfigEditDialog dialog;

    public StepOptionClickListener(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConfigEditDialog configEditDialog = this.dialog;
                ActionConfig actionConfig = configEditDialog.actionConfig;
                StepConfig stepConfig = configEditDialog.stepConfig;
                configEditDialog.getBinding().contentView.setVisibility(View.INVISIBLE);
                // The isStep flag picks both the source and the callback. A step's interval pairs
                // with DurationChangeCallback code 4, and an action's interval pairs with
                // IntValueCallback code 1. isStep is also passed on to the delay dialog.
                if (configEditDialog.isStep) {
                    new DelayEditDialog(configEditDialog.context, stepConfig.getInterval(), stepConfig.getRandomInterval(), R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, configEditDialog.isStep, new DurationChangeCallback(configEditDialog, 4)).show();
                    return;
                } else {
                    new DelayEditDialog(configEditDialog.context, actionConfig.getInterval(), actionConfig.getRandomInterval(), R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, configEditDialog.isStep, new IntValueCallback(configEditDialog, 1)).show();
                    return;
                }
            case 1:
                ConfigEditDialog configEditDialog2 = this.dialog;
                ActionConfig actionConfig2 = configEditDialog2.actionConfig;
                configEditDialog2.getBinding().contentView.setVisibility(View.INVISIBLE);
                // A single check on SCREEN_SWIPE chooses both the starting duration and the
                // isSwipe flag. A swipe starts from getSwipeDuration and shows the swipe strings;
                // any other action starts from getTouchHoldDuration. The random part always comes
                // from getRandomTouchDuration.
                Dialog floatTargetDurationDialog = new FloatTargetDurationDialog(configEditDialog2.context, configEditDialog2.actionType == ActionType.SCREEN_SWIPE ? actionConfig2.getSwipeDuration() : actionConfig2.getTouchHoldDuration(), actionConfig2.getRandomTouchDuration(), configEditDialog2.actionType == ActionType.SCREEN_SWIPE, new IntValueCallback(configEditDialog2, 2));
                floatTargetDurationDialog.setOnDismissListener(new RestoreVisibilityOnDismiss(configEditDialog2, 1));
                floatTargetDurationDialog.show();
                return;
            case 2:
                ConfigEditDialog configEditDialog3 = this.dialog;
                configEditDialog3.getBinding().contentView.setVisibility(View.INVISIBLE);
                // ValueUpdateCallback type 0 casts the result to Long and stores it as the step's
                // target run count, so this dialog must deliver a Long; the 0L literals keep the
                // inferred type Long.
                Dialog countInputDialog = new CountInputDialog<>(configEditDialog3.context, R.string.text_disable_after, R.string.text_disable_after_desc, R.string.text_disable_after_desc_two, R.string.text_disable_after_desc_three, configEditDialog3.stepConfig.getTargetRunCount(), 0L, 0L, new ValueUpdateCallback(configEditDialog3, 0));
                countInputDialog.setOnDismissListener(new ShowViewOnDismiss(configEditDialog3, 0));
                countInputDialog.show();
                return;
            case 3:
                ConfigEditDialog configEditDialog4 = this.dialog;
                configEditDialog4.getBinding().contentView.setVisibility(View.INVISIBLE);
                // ValueUpdateCallback type 2 falls to its default branch, which writes the radius
                // to actionConfig, never to stepConfig.
                Dialog randomRadiusEditDialog = new RandomRadiusEditDialog(configEditDialog4.context, configEditDialog4.actionConfig.getRandomRadius(), new ValueUpdateCallback(configEditDialog4, 2));
                randomRadiusEditDialog.setOnDismissListener(new ShowViewOnDismiss(configEditDialog4, 2));
                randomRadiusEditDialog.show();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
