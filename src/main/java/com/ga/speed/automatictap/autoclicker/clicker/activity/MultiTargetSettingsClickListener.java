/*
 * Handles clicks on the multi-target settings screen, picking its behaviour from the action code
 * fixed at construction. Codes 0 to 2 read the current values from the shared ActionConfig2.Multi
 * configuration and open an edit dialog for the delay, the swipe duration or the stop condition.
 * Each dialog gets a callback bound to the activity, which receives the edited values. Any other
 * code closes the screen through AdUtils.finishWithInterstitial.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog;
import com.lorrofen.okads.admob.AdUtils;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;

/* ---------------------- MultiTargetSettingsActivity ---------------------- */

public final class MultiTargetSettingsClickListener implements View.OnClickListener {
    /**
     * 0 is the delay, 1 the swipe duration and 2 the stop-after condition; any other value closes
     * the activity.
     */
    public final int action;
    public final MultiTargetSettingsActivity activity;
    public MultiTargetSettingsClickListener(MultiTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                DurationInfo actionInterval = ActionConfig2.Multi.getActionInterval();
                DurationInfo actionRandomInterval = ActionConfig2.Multi.getActionRandomInterval();

                MultiTargetSettingsActivity contexts = activity;
                MultiTargetDelayAction multiTargetDelayAction = new MultiTargetDelayAction(contexts,0);
                // The fixed delay and its random extra are edited together, and
                // MultiTargetDelayAction with code 0 receives the result.
                new DelayEditDialog(activity, actionInterval, actionRandomInterval, R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, false, multiTargetDelayAction).show();
                break;
            }
            case 1: {
                int key = R.string.text_swipe_duration_time;
                Integer value = R.string.text_swipe_duration_time_desc;
                DurationInfo actionSwipeDuration = ActionConfig2.Multi.getActionSwipeDuration();

                MultiTargetSettingsActivity contexts = activity;
                MultiTargetSwipeCallback multiTargetSwipeCallback = new MultiTargetSwipeCallback(contexts,0);
                new DurationEditDialog(activity, key, value, null, actionSwipeDuration, false, true, multiTargetSwipeCallback).show();
                break;
            }
            case 2: {
                // Holds the loop run count, not an interval.
                Long stepInterval = ActionConfig2.Multi.getLoopTargetRunCount();
                DurationInfo loopTargetDuration = ActionConfig2.Multi.getLoopTargetDuration();

                MultiTargetSettingsActivity contexts = activity;
                MultiTargetDelayAction multiTargetDelayAction = new MultiTargetDelayAction(contexts,1);
                // Reuses MultiTargetDelayAction, with code 1 this time, to receive the run count
                // and duration.
                new StopAfterDialog(activity, stepInterval, loopTargetDuration, multiTargetDelayAction).show();
                break;
            }
            default: {
                AdUtils.finishWithInterstitial(activity);
                break;
            }
        }
    }
}
