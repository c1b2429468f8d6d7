package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import windowcallback.FloatWindowCallback;
import app.task.FloatWindow2;

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;

/**
 * Float window callbacks shared by three runners. The mode fixes the expected runner type: 0
 * FloatMultiPanel, 1 ActionRunner, others FloatControlManager. The callback must be that type or
 * the cast fails.
 */
public final class FloatMenuBehavior extends FloatWindowCallback {

    public final int mode;

    public final FloatWindow2 task;

    public final RunnerBase callback;

    public FloatMenuBehavior(RunnerBase runner, FloatWindow2 float_window_2, int mode) {
        this.mode = mode;
        this.callback = runner;
        this.task = float_window_2;
    }

    @Override
    public final void applyOffset() {
        // topOffset is 10 only when ads are disabled, by policy or by user, and
        // pMinFloatMenuEnabled is true; otherwise it is 0. For example, ads enabled with the
        // preference true still gives 0.
        switch (this.mode) {
            case 0:
                // The offset only applies while the mini menu setting is in effect
                int topPadding = (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser ? PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false) : false) ? 10 : 0;
                FloatWindow2 float_window_2 = this.task;
                float_window_2.edgeMargin = topPadding;
                return;
            case 1:
                int topPadding2 = (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser ? PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false) : false) ? 10 : 0;
                FloatWindow2 float_window_22 = this.task;
                float_window_22.edgeMargin = topPadding2;
                return;
            default:
                int topPadding3 = (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser ? PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false) : false) ? 10 : 0;
                FloatWindow2 float_window_23 = this.task;
                float_window_23.edgeMargin = topPadding3;
        }
    }

    @Override
    public final boolean isMiniMenuEnabled() {
        // Same rule in every mode: the preference is read only when ads are disabled, and an unset
        // preference counts as false.
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (!AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser) {
                    return false;
                }
                z = PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false);
                break;
            case 1:
                if (!AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser) {
                    return false;
                }
                z = PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false);
                break;
            default:
                if (!AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser) {
                    return false;
                }
                z = PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false);
        }
        return z;
    }

    /**
     * A panel dropped against a screen edge while the mini menu is on is swapped for the mini
     * panel of the runner matching the mode, with the edge's rotation and the drop height.
     */
    @Override
    public final void onEdgeStateChanged(float rotation, float x, float y, boolean isMinimized) {
        if (!isMinimized) {
            return;
        }
        switch (this.mode) {
            case 0:
                ((FloatMultiPanel)this.callback).toggleMiniPanel(rotation, y, true);
                return;
            case 1:
                ((ActionRunner)this.callback).setPanelState(rotation, y, true);
                return;
            default:
                ((FloatControlManager)this.callback).updateMiniPanel(rotation, y, true);
        }
    }

}
