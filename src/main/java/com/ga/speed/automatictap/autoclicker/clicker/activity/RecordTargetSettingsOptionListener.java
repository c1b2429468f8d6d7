/*
 * Handles a second set of clicks on the recording settings screen, chosen by which. 0 leaves the
 * screen through AdUtils.finishWithInterstitial, 1 opens the touch-duration dialog, 2 opens the
 * repeat-count input, and any other value dismisses the default-settings tip. Dialogs are seeded
 * from ActionConfig2.Recording and given callbacks bound to the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import app.binding2.ActivityMultiTargetSettingsBinding;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;

public final class RecordTargetSettingsOptionListener implements View.OnClickListener {
    public final int which;
    public final RecordTargetSettingsActivity activity;

    public RecordTargetSettingsOptionListener(RecordTargetSettingsActivity recordTargetSettingsActivity, int i) {
        this.which = i;
        this.activity = recordTargetSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseViewBindActivity baseViewBindActivity = this.activity;
        switch (this.which) {
            case 0:
                // Closing goes through AdUtils.finishWithInterstitial rather than calling finish
                // here.
                AdUtils.finishWithInterstitial(baseViewBindActivity);
                return;
            case 1:
                DurationInfo actionTouchDuration = ActionConfig2.Recording.getActionTouchDuration();
                DurationInfo actionRandomTouchDuration = ActionConfig2.Recording.getActionRandomTouchDuration();
                RecordTargetSettingsActivity recordTargetSettingsActivity = this.activity;
                // DurationChangeCallback with which 0 receives both the touch duration and the
                // random touch duration chosen in the dialog.
                DurationChangeCallback durationChangeCallback = new DurationChangeCallback(recordTargetSettingsActivity, 0);
                new FloatTargetDurationDialog(recordTargetSettingsActivity, actionTouchDuration, actionRandomTouchDuration, false, durationChangeCallback).show();
                return;
            case 2:
                int titleRes = R.string.text_repeat_number;
                Integer descRes = Integer.valueOf(R.string.text_repeat_number_desc);
                Integer actionRepeatCount = ActionConfig2.Recording.getActionRepeatCount();
                // num is a single boxed 1, passed for both of the two parameters that follow the
                // stored repeat count, so both get the same value.
                Integer num = 1;
                RecordTargetSettingsActivity recordTargetSettingsActivity2 = this.activity;
                // RecordTargetRepeatHandler with which 0 receives the count entered in this
                // dialog.
                RecordTargetRepeatHandler recordTargetRepeatHandler = new RecordTargetRepeatHandler(recordTargetSettingsActivity2, 0);
                new CountInputDialog<>(recordTargetSettingsActivity2, titleRes, descRes, null, null, actionRepeatCount, num, num, recordTargetRepeatHandler).show();
                return;
            default:
                ((ActivityMultiTargetSettingsBinding) baseViewBindActivity.getBinding()).lineTips.setVisibility(View.GONE);
                PreferenceHelper.getInstance().putBoolean("isRecordDefaultSetTipsShow", false);
                return;
        }
    }
}
