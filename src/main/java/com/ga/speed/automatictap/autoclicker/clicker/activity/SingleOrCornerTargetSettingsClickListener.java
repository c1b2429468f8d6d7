/*
 * Handles clicks on the single or corner target settings screen by action code. Code 0 closes the
 * screen through AdUtils.finishWithInterstitial, 1 hides the tips panel and stores its dismissal,
 * and any other code opens the touch duration dialog. Settings come from the activity's
 * getActionConfig, so the same listener serves both modes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;

/* Helpers for SingleOrCornerTargetSettingsActivity */
public final class SingleOrCornerTargetSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SingleOrCornerTargetSettingsActivity activity;
    public SingleOrCornerTargetSettingsClickListener(SingleOrCornerTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                AdUtils.finishWithInterstitial(activity);
                break;
            }
            case 1: {
                activity.getBinding().lineTips.setVisibility(View.GONE);
                // The corner and single modes remember their tips separately
                if (activity.isCornerMode()) {
                    PreferenceHelper.getInstance().putBoolean("isFourDefaultSetTipsShow", false);
                } else {
                    PreferenceHelper.getInstance().putBoolean("isSingleDefaultSetTipsShow", false);
                }
                break;
            }
            default: {

                SingleOrCornerTargetSettingsActivity contexts = activity;
                // The dialog opens on the current touch duration and its random extra from this
                // mode's config, and SingleOrCornerDurationAction with code 0 receives the edited
                // values.
                new FloatTargetDurationDialog(contexts, contexts.getActionConfig().getActionTouchDuration(), contexts.getActionConfig().getActionRandomTouchDuration(), false, new SingleOrCornerDurationAction(contexts,0)).show();
                break;
            }
        }
    }
}
