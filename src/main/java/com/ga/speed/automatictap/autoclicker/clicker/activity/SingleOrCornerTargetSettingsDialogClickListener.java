/*
 * Opens one of two edit dialogs on the single or corner target settings screen, chosen by action
 * code and seeded from the activity's current ActionConfig2. Code 0 edits the delay between
 * actions and its random extra. Any other code edits the stop condition, a run count plus a
 * duration.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog;

/* Helpers for SingleOrCornerTargetSettingsActivity */
public final class SingleOrCornerTargetSettingsDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SingleOrCornerTargetSettingsActivity activity;
    public SingleOrCornerTargetSettingsDialogClickListener(SingleOrCornerTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {

                SingleOrCornerTargetSettingsActivity contexts = activity;
                // DurationChangeCallback with code 1 receives the edited delay.
                new DelayEditDialog(contexts, contexts.getActionConfig().getActionInterval(), contexts.getActionConfig().getActionRandomInterval(), R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, false, new DurationChangeCallback(contexts,1)).show();
                break;
            }
            default: {

                SingleOrCornerTargetSettingsActivity contexts = activity;
                // SingleOrCornerDurationAction code 1 receives the new stop condition; code 0 of
                // that class handles the touch duration.
                new StopAfterDialog(contexts, contexts.getActionConfig().getLoopTargetRunCount(), contexts.getActionConfig().getLoopTargetDuration(), new SingleOrCornerDurationAction(contexts,1)).show();
                break;
            }
        }
    }
}
