/*
 * Opens one settings dialog per click on the recording settings screen, chosen by which, each
 * seeded with the current ActionConfig2.Recording values. 0 asks for confirmation before resetting
 * settings, 1 edits the delay, 2 edits the swipe duration, and any other value edits the
 * stop-after limits. Each dialog receives a callback object bound to the same activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordTargetSettingsClickListener implements View.OnClickListener {
    public final int which;
    public final RecordTargetSettingsActivity activity;

    public RecordTargetSettingsClickListener(RecordTargetSettingsActivity recordTargetSettingsActivity, int i) {
        this.which = i;
        this.activity = recordTargetSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // resetSettings runs only when the dialog invokes this action; the lambda captures
                // this listener's activity.
                Function0<Unit> confirmAction = () -> {
                    activity.resetSettings();
                    return Unit.INSTANCE;
                };
                new ConfirmDialog(this.activity, confirmAction).show();
                return;
            case 1:
                // The dialog is seeded with both the fixed interval and the random extra interval,
                // so it opens on the stored values.
                DurationInfo actionInterval = ActionConfig2.Recording.getActionInterval();
                DurationInfo actionRandomInterval = ActionConfig2.Recording.getActionRandomInterval();
                RecordTargetSettingsActivity recordTargetSettingsActivity = this.activity;
                // RecordTargetCallback with which 1 is the delay variant, and with which 0 it
                // serves the stop-after dialog below, so each index must stay paired with its
                // dialog.
                RecordTargetCallback recordTargetCallback = new RecordTargetCallback(recordTargetSettingsActivity, 1);
                new DelayEditDialog(recordTargetSettingsActivity, actionInterval, actionRandomInterval, R.string.text_delay, R.string.text_delay_desc, R.string.text_delay, R.string.text_delay_desc2, false, recordTargetCallback).show();
                return;
            case 2:
                int titleRes = R.string.text_swipe_duration_time;
                Integer descRes = Integer.valueOf(R.string.text_swipe_duration_time_desc);
                DurationInfo actionSwipeDuration = ActionConfig2.Recording.getActionSwipeDuration();
                RecordTargetSettingsActivity recordTargetSettingsActivity2 = this.activity;
                // RecordTargetDurationHandler with which 0 receives the swipe duration chosen in
                // this dialog.
                RecordTargetDurationHandler recordTargetDurationHandler = new RecordTargetDurationHandler(recordTargetSettingsActivity2, 0);
                new DurationEditDialog(recordTargetSettingsActivity2, titleRes, descRes, null, actionSwipeDuration, false, true, recordTargetDurationHandler).show();
                return;
            default:
                // Stop-after takes both a run-count limit and a duration limit, read on each click
                // so the dialog shows the latest stored values.
                long loopTargetRunCount = ActionConfig2.Recording.getLoopTargetRunCount();
                DurationInfo loopTargetDuration = ActionConfig2.Recording.getLoopTargetDuration();
                RecordTargetSettingsActivity recordTargetSettingsActivity3 = this.activity;
                RecordTargetCallback recordTargetCallback2 = new RecordTargetCallback(recordTargetSettingsActivity3, 0);
                new StopAfterDialog(recordTargetSettingsActivity3, loopTargetRunCount, loopTargetDuration, recordTargetCallback2).show();
                return;
        }
    }
}
