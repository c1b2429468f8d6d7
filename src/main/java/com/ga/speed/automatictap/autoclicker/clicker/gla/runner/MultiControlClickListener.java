/*
 * Maps clicks on the multi panel's controls to FloatMultiPanel actions by kind: close, settings,
 * fold toggle, home, add a click action or remove one. Kind 2 is the only branch with logic of its
 * own. It flips the panel's isMini flag and derives the visibility of each landscape view from the
 * new value.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import style.StyleResolver;

public final class MultiControlClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatMultiPanel panel;

    public MultiControlClickListener(FloatMultiPanel floatMultiPanel, int i) {
        this.kind = i;
        this.panel = floatMultiPanel;
    }

    @Override
    public final void onClick(View view) {
        FloatMultiPanel floatMultiPanel = this.panel;
        switch (this.kind) {
            case 0:
                floatMultiPanel.closeFloat();
                return;
            case 1:
                floatMultiPanel.showSettings();
                return;
            case 2:
                // folded holds the new state. The status row and expanded content show only when
                // unfolded, while the close icon shows only when folded. For example, isMini false
                // becomes true, so llStatus and expandedContent are hidden, the unfold icon is set
                // and ivHCloseOkAuto is shown.
                boolean folded = !floatMultiPanel.isMini;
                floatMultiPanel.isMini = folded;
                StyleResolver.setVisible(floatMultiPanel.getLandscape().llStatus, !folded);
                StyleResolver.setVisible(floatMultiPanel.getLandscape().expandedContent, !folded);
                floatMultiPanel.getLandscape().ivHCollapse.setImageResource(folded ? R.drawable.float_panel_h_unfold : R.drawable.float_panel_h_fold);
                StyleResolver.setVisible(floatMultiPanel.getLandscape().ivHCloseOkAuto, folded);
                // The two flags passed to updateLandscapeSize are always opposites here, and both
                // calls come after the visibility changes for the new state.
                floatMultiPanel.updateLandscapeSize(!folded, folded);
                floatMultiPanel.refreshTagView(floatMultiPanel.getLandscapeTag());
                AnalyticsManager.logEvent("float_multi_landscape_fold", null);
                return;
            case 3:
                floatMultiPanel.backToHome();
                return;
            case 4:
                floatMultiPanel.addClickAction();
                return;
            // Any unlisted kind, including negatives, removes a click action.
            default:
                floatMultiPanel.removeClickAction();
                return;
        }
    }
}
