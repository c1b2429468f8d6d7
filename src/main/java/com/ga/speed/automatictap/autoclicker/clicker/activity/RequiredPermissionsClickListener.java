/*
 * Handles the two buttons of the required permissions screen: action code 0 opens the
 * accessibility settings through AndroidUtils.openAccessibilityForGoogle, and any other code
 * finishes the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;

import app.util.AndroidUtils;

/* Helpers for RequiredPermissionsActivity */
public final class RequiredPermissionsClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value closes the screen.
     */
    public final int action;
    public final RequiredPermissionsActivity activity;
    public RequiredPermissionsClickListener(RequiredPermissionsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public void onClick(View v) {
        switch (action) {
            case 0: {
                AndroidUtils.openAccessibilityForGoogle(activity);
                break;
            }
            default: {
                activity.finish();
                break;
            }
        }
    }
}
