/*
 * Handles clicks on the recording panel's controls by kind, calling ActionRunner methods: exit
 * check, save dialog, a start-or-stop toggle, a landscape fold toggle, or start run. The run
 * toggle depends on the global ClickerState.panel, and the fold toggle depends on the runner's
 * landscape field, which it also writes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.clicker.ClickSession;
import com.lorrofen.okauto.clicker.ClickerRegistry;
import com.lorrofen.okauto.clicker.ClickerState;
import progress.ScriptRunningState;
import style.StyleResolver;

public final class RecordControlClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionRunner runner;

    public RecordControlClickListener(ActionRunner recordRunner, int i) {
        this.kind = i;
        this.runner = recordRunner;
    }

    @Override
    public final void onClick(View view) {
        ActionRunner recordRunner = this.runner;
        // Kind 4 and any unlisted kind start a run unconditionally, unlike kind 2, which stops a
        // run that is already in progress.
        switch (this.kind) {
            case 0:
                recordRunner.checkBeforeExit();
                return;
            case 1:
                recordRunner.showSaveDialog();
                return;
            case 2:
                // While a script runs this calls stop on the controller, which is a no-op when none
                // exists. In every other state it starts a run.
                if (ClickerState.panel instanceof ScriptRunningState) {
                    ClickSession it = ClickerRegistry.controller;
                    if (it != null) {
                        it.stop();
                        return;
                    }
                    return;
                }
                recordRunner.startRun();
                return;
            case 3:
                // Here the landscape field works as the folded flag. After flipping, true hides
                // the status and control rows and shows the unfold icon and the close icon. For
                // example, landscape false becomes true, so llStatus and llControl hide and
                // ivHCloseOkAuto appears.
                boolean folded = !recordRunner.landscape;
                recordRunner.landscape = folded;
                StyleResolver.setVisible(recordRunner.getLandscapeBinding().llStatus, !folded);
                StyleResolver.setVisible(recordRunner.getLandscapeBinding().llControl, !folded);
                recordRunner.getLandscapeBinding().ivHCollapse.setImageResource(folded ? R.drawable.float_panel_h_unfold : R.drawable.float_panel_h_fold);
                StyleResolver.setVisible(recordRunner.getLandscapeBinding().ivHCloseOkAuto, folded);
                // The two flags passed are always opposites. The resize and the tag refresh follow
                // the visibility changes, and the refresh uses the runner's landscapeTag.
                recordRunner.resizeLandscapePanel(!folded, folded);
                recordRunner.refreshTarget(recordRunner.landscapeTag);
                // The same event name is logged for both folding and unfolding.
                AnalyticsManager.logEvent("float_record_landscape_fold", null);
                return;
            default:
                recordRunner.startRun();
                return;
        }
    }
}
