package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import java.util.LinkedHashMap;

import app.task.FloatWindow;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/**
 * Switches the record controls when the status panel setting changes. When shown is true, the
 * landscape status panel is shown and portrait hidden; otherwise the reverse, as the runner picks
 * them from "pFloatMultiStatusIsShow". A window missing from the map is skipped.
 */
public final class FloatStatusCallback implements FloatMenuSettingDialog.StatusListener {

    public final ActionRunner controller;

    public FloatStatusCallback(ActionRunner runner) {
        this.controller = runner;
    }

    @Override
    public final void onStatusChanged(boolean shown) {
        ActionRunner float_record_controller = this.controller;
        String landscapeTag = float_record_controller.landscapeTag;
        String portraitTag = float_record_controller.portraitTag;
        LinkedHashMap views = float_record_controller.views;
        if (shown) {
            FloatWindow floatWindow = (FloatWindow)views.get(portraitTag);
            if (floatWindow != null) {
                floatWindow.hide();
            }
            FloatWindow floatWindow2 = (FloatWindow)views.get(landscapeTag);
            if (floatWindow2 != null) {
                floatWindow2.show();
            }
        } else {
            FloatWindow floatWindow3 = (FloatWindow)views.get(portraitTag);
            if (floatWindow3 != null) {
                floatWindow3.show();
            }
            FloatWindow floatWindow4 = (FloatWindow)views.get(landscapeTag);
            if (floatWindow4 != null) {
                floatWindow4.hide();
            }
        }
        // The flag is stored even when neither window is in the map.
        PreferenceHelper.getInstance().putBoolean("pFloatMultiStatusIsShow", shown);
    }

}
