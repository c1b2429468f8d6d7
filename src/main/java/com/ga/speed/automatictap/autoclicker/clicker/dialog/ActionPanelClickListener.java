/*
 * Routes a click to one of three static ActionPanel methods. Type 0 picks the first and type 1 the
 * second, and any other value falls to the third, so unknown types still act.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.view.View;

public final class ActionPanelClickListener implements View.OnClickListener {
    public final int type;
    public final ActionPanel panel;

    public ActionPanelClickListener(ActionPanel actionPanel, int type) {
        this.type = type;
        this.panel = actionPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ActionPanel.performFirstAction(this.panel);
                return;
            case 1:
                ActionPanel.performSecondAction(this.panel);
                return;
            default:
                ActionPanel.performThirdAction(this.panel);
                return;
        }
    }
}
