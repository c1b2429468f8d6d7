/*
 * When invoked, builds the action configuration for one action within one step. It then opens the
 * single-mode target edit dialog on the manager's service, passing that config and the action's
 * command, and logs an analytics event. It returns Unit so it can serve as a Kotlin no-argument
 * callback, and all three captured references are fixed at construction.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import com.ga.speed.automatictap.autoclicker.clicker.dialog.SingleModeTargetEditDialog;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.lorrofen.okauto.model.ActionConfig;
import com.lorrofen.okauto.model.ActionModel;
import com.lorrofen.okauto.model.StepModel;

import app.helper.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditClickAction implements Function0 {
    public final ActionModel model;
    public final StepModel step;
    public final FloatControlManager manager;

    public EditClickAction(ActionModel actionModel, StepModel stepModel, FloatControlManager floatControlManager) {
        this.model = actionModel;
        this.step = stepModel;
        this.manager = floatControlManager;
    }

    @Override
    public final Object invoke() {
        ActionModel actionModel = this.model;
        FloatControlManager floatControlManager = this.manager;
        StepModel stepModel = this.step;
        ActionConfig resolveActionConfig = AppHelper.resolveActionConfig(actionModel, stepModel);
        new SingleModeTargetEditDialog(floatControlManager.service, resolveActionConfig, actionModel.getCommand()).show();
        // The event is logged after show() returns, so it is recorded only if creating and showing
        // the dialog did not throw.
        AnalyticsManager.logEvent("float_single_edit_click", null);
        return Unit.INSTANCE;
    }
}
