/*
 * Lazily builds the view bindings for a FloatMultiPanel's controls. Both branches inflate through
 * a context made from the panel's service with RunnerBase.themedConfiguration. Mode 0 binds the
 * landscape control layout as a FloatMultiBinding; any other mode inflates a
 * FloatMiniPanelBinding. Each invoke inflates new views, so the caller keeps the result it needs.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.LayoutInflater;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService;

import app.binding2.FloatMiniPanelBinding;
import app.binding2.FloatMultiBinding;

import kotlin.jvm.functions.Function0;

public final class LandscapeControlFactory implements Function0 {

    public final int mode;

    public final FloatMultiPanel panel;

    public LandscapeControlFactory(FloatMultiPanel float_multi_panel, int mode) {
        this.mode = mode;
        this.panel = float_multi_panel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FloatMultiPanel float_multi_panel = this.panel;
                CoreService coreService = float_multi_panel.service;
                // The themed configuration context sets the look of every inflated view, not the
                // service's own context.
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(coreService.createConfigurationContext(RunnerBase.themedConfiguration(coreService)));
                // A null root with attachToRoot false leaves the view unattached, so a window can
                // take it later.
                View float_multi_control_landscape = layoutInflaterFrom.inflate(R.layout.float_multi_control_landscape, null, false);
                return FloatMultiBinding.bind(float_multi_control_landscape);
            default:
                FloatMultiPanel float_multi_panel2 = this.panel;
                CoreService coreService2 = float_multi_panel2.service;
                return FloatMiniPanelBinding.inflate(LayoutInflater.from(coreService2.createConfigurationContext(RunnerBase.themedConfiguration(coreService2))));
        }
    }

}
