/*
 * Handles a second set of clicks on the multi-target settings screen, chosen by an action code.
 * Codes 0 and 1 open dialogs seeded from ActionConfig2.Multi for the touch duration and the repeat
 * count, each handing its result to a callback bound to the activity. Code 2 hides the tips panel
 * and stores that it should stay hidden. Any other code asks for confirmation before resetting the
 * settings.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* ---------------------- MultiTargetSettingsActivity ---------------------- */
public final class MultiTargetSettingsTipsClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTargetSettingsActivity activity;
    public MultiTargetSettingsTipsClickListener(MultiTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                DurationInfo actionTouchDuration = ActionConfig2.Multi.getActionTouchDuration();
                DurationInfo actionRandomTouchDuration = ActionConfig2.Multi.getActionRandomTouchDuration();

                MultiTargetSettingsActivity contexts = activity;
                MultiTargetDurationAction multiTargetDurationAction = new MultiTargetDurationAction(contexts,0);
                new FloatTargetDurationDialog(contexts, actionTouchDuration, actionRandomTouchDuration, false, multiTargetDurationAction).show();
                break;
            }
            case 1: {
                int key = R.string.text_repeat_number;
                Integer desc = R.string.text_repeat_number_desc;
                // The dialog opens on the stored repeat count, and the constant 1 fills the next
                // two arguments.
                Integer value = ActionConfig2.Multi.getActionRepeatCount();
                Integer initValue2 = 1;

                MultiTargetSettingsActivity contexts = activity;
                MultiTargetSettingsCallback multiTargetSettingsCallback = new MultiTargetSettingsCallback(contexts,1);
                // MultiTargetSettingsCallback with code 1 receives the new count.
                new CountInputDialog<>(contexts, key, desc, null, null, value, initValue2, initValue2, multiTargetSettingsCallback).show();
                break;
            }
            case 2: {
                activity.getBinding().lineTips.setVisibility(View.GONE);
                // Besides hiding the view, this stores false under isDefaultSetTipsShow in
                // preferences, so the dismissal outlives the activity.
                PreferenceHelper.getInstance().putBoolean("isDefaultSetTipsShow", false);
                break;
            }
            default: {
                // resetSettings runs only if the user confirms, and Unit.INSTANCE satisfies the
                // Kotlin Function0 return type.
                Function0<Unit> onConfirm = () -> {
                    activity.resetSettings();
                    return Unit.INSTANCE;
                };

                new ConfirmDialog(activity, onConfirm).show();
                break;
            }
        }
    }
}
