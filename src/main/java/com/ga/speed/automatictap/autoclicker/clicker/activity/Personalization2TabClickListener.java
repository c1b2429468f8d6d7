/*
 * Handles a click on one personalization tab. It deselects activity.currentTab, restores the
 * slider values for this listener's position, then marks activity.currentTab selected, reading the
 * field again after the restore.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

/* Helpers for Personalization2Activity */
public final class Personalization2TabClickListener implements View.OnClickListener {
    public final Personalization2Activity activity;
    public final int position;
    public Personalization2TabClickListener(Personalization2Activity activity, int position) { this.activity = activity; this.position = position; }
    @Override public void onClick(View v) {
        activity.updateTabSelection(activity.currentTab, false);
        activity.restoreSliderValues(position);
        activity.updateTabSelection(activity.currentTab, true);
    }
}
