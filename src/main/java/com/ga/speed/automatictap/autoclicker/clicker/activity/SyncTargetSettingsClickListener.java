/*
 * Handles clicks on the sync target settings screen by action code, reading current values from
 * the shared ActionConfig2.Sync configuration. Code 0 asks for confirmation before resetting the
 * settings. Code 1 opens the touch duration dialog, and any other code opens the stop-after dialog
 * for the loop run count and duration. Each dialog reports to a callback bound to the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog;
import com.lorrofen.okauto.model.DurationInfo;
import overlay.ActionConfig2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Helpers for SyncTargetSettingsActivity */
public final class SyncTargetSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SyncTargetSettingsActivity activity;
    public SyncTargetSettingsClickListener(SyncTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                // The reset sits in this lambda, so it runs only if the dialog confirms.
                Function0<Unit> onConfirm = () -> {
                    activity.resetSettings();
                    return Unit.INSTANCE;
                };
                new ConfirmDialog(activity, onConfirm).show();
                break;
            }
            case 1: {
                DurationInfo touchDuration = ActionConfig2.Sync.getActionTouchDuration();
                DurationInfo randomTouchDuration = ActionConfig2.Sync.getActionRandomTouchDuration();

                SyncTargetSettingsActivity contexts = activity;
                // Code 2 of DurationChangeCallback handles the sync touch durations; the single or
                // corner screen uses code 1 for its delay.
                DurationChangeCallback durationChangeCallback = new DurationChangeCallback(contexts, 2);
                new FloatTargetDurationDialog(contexts, touchDuration, randomTouchDuration, false, durationChangeCallback).show();
                break;
            }
            default: {
                long loopTargetRunCount = ActionConfig2.Sync.getLoopTargetRunCount();
                DurationInfo loopTargetDuration = ActionConfig2.Sync.getLoopTargetDuration();
                SyncTargetSettingsActivity contexts = activity;
                // SyncTargetDurationCallback code 0 receives the stop condition; code 1 is used
                // for the step delay.
                SyncTargetDurationCallback syncTargetDurationCallback = new SyncTargetDurationCallback(contexts,0);
                new StopAfterDialog(contexts, loopTargetRunCount, loopTargetDuration, syncTargetDurationCallback).show();
                break;
            }
        }
    }
}
