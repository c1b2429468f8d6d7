/*
 * Handles further clicks on the sync target settings screen by action code. Code 0 closes the
 * screen through AdUtils.finishWithInterstitial, code 1 edits the delay between steps, code 2
 * edits the swipe duration, and any other code hides the tips panel and stores its dismissal. Both
 * dialogs start from ActionConfig2.Sync and report to callbacks bound to the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;

public final class SyncTargetSettingsTipsClickListener implements View.OnClickListener {
    public final int action;
    public final SyncTargetSettingsActivity activity;
    public SyncTargetSettingsTipsClickListener(SyncTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                AdUtils.finishWithInterstitial(activity);
                break;
            }
            case 1: {
                // Sync edits the step interval, not the action interval that the multi-target
                // delay dialog uses.
                DurationInfo stepInterval = ActionConfig2.Sync.getStepInterval();
                DurationInfo stepRandomInterval = ActionConfig2.Sync.getStepRandomInterval();

                SyncTargetSettingsActivity contexts = activity;
                SyncTargetDurationCallback syncTargetDurationCallback = new SyncTargetDurationCallback(contexts,1);
                new DelayEditDialog(contexts, stepInterval, stepRandomInterval, R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, false, syncTargetDurationCallback).show();
                break;
            }
            case 2: {
                int key = R.string.text_swipe_duration_time;
                Integer value = R.string.text_swipe_duration_time_desc;
                DurationInfo actionSwipeDuration = ActionConfig2.Sync.getActionSwipeDuration();

                SyncTargetSettingsActivity contexts = activity;
                SyncTargetCallback syncTargetCallback = new SyncTargetCallback(contexts, 1);
                // The two booleans passed match those of the multi-target swipe dialog, and
                // SyncTargetCallback code 1 receives the result.
                new DurationEditDialog(contexts, key, value, null, actionSwipeDuration, false, true, syncTargetCallback).show();
                break;
            }
            default: {
                activity.getBinding().lineTips.setVisibility(View.GONE);
                // Its own key, isSyncDefaultSetTipsShow, keeps this dismissal apart from the
                // multi, single and corner tips.
                PreferenceHelper.getInstance().putBoolean("isSyncDefaultSetTipsShow", false);
                break;
            }
        }
    }
}
