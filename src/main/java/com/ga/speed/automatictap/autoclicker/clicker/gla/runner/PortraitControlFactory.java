/*
 * Builds, on demand, either a binding or a Runnable for a FloatMultiPanel, reading the panel's
 * service field for a context.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.LayoutInflater;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService;

import app.binding2.IncludeControlPortraitBinding;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory whose mode picks what invoke builds. Mode 0 inflates the portrait control binding;
 * any other mode returns the panel's 200 ms status refresh.
 */
public final class PortraitControlFactory implements Function0 {

    public final int mode;

    public final FloatMultiPanel panel;

    public PortraitControlFactory(FloatMultiPanel float_multi_panel, int mode) {
        this.mode = mode;
        this.panel = float_multi_panel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FloatMultiPanel float_multi_panel = this.panel;
                CoreService coreService = float_multi_panel.service;
                // The portrait layout is inflated under a configuration context from
                // RunnerBase.themedConfiguration, with no parent, then bound.
                return IncludeControlPortraitBinding.bind(LayoutInflater.from(coreService.createConfigurationContext(RunnerBase.themedConfiguration(coreService))).inflate(R.layout.float_multi_control_portrait, null, false));
            default:
                FloatMultiPanel float_multi_panel2 = this.panel;
                // Only a method reference on the panel is returned; nothing is refreshed until the
                // caller runs it.
                return (Runnable) float_multi_panel2::refreshStatus;
        }
    }

}
