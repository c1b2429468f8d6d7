/*
 * Removes a recorded action, or its whole step, from the running task and from the floating panel
 * that shows it. The mode fixes the expected callback type: 0 needs a FloatMultiPanel, any other
 * value needs a FloatMenuRunner, and the cast fails otherwise. The Integer argument is cast but
 * its value plays no part in what gets removed. The shared step list in ClickerState.task is
 * changed directly, so this must run on whatever thread owns that task.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import com.lorrofen.okauto.clicker.ClickerState;
import com.lorrofen.okauto.model.ActionModel;
import com.lorrofen.okauto.model.StepModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionRemovalCallback implements Function1 {

    public final int mode;

    public final ActionModel action;

    public final StepModel step;

    /**
     * Position handed to the panel together with the action so that it can drop that action's
     * target views.
     */
    public final int index;

    public final RunnerBase callback;

    public ActionRemovalCallback(StepModel stepModel, RunnerBase runner, int index, ActionModel actionModel, int mode) {
        this.mode = mode;
        this.step = stepModel;
        this.callback = runner;
        this.index = index;
        this.action = actionModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Integer num = (Integer)obj;
                StepModel step_model = this.step;
                FloatMultiPanel float_multi_panel = (FloatMultiPanel)this.callback;
                ActionModel action_model = this.action;
                num.intValue();
                // A step that is not sync is removed whole, whatever action this callback was made
                // for.
                if (!step_model.isSync()) {
                    ClickerState.task.getSteps().remove(step_model);
                    float_multi_panel.removeStep(step_model);
                } else {
                    // The views go first, then the action leaves the model; a step left with no
                    // actions is taken out of the task and the panel, so a step with one action
                    // disappears entirely.
                    float_multi_panel.removeActionTargets(this.index, action_model);
                    step_model.getActions().remove(action_model);
                    if (step_model.getActions().isEmpty()) {
                        ClickerState.task.getSteps().remove(step_model);
                        float_multi_panel.removeStep(step_model);
                    }
                }
                return Unit.INSTANCE;
            default:
                Integer num2 = (Integer)obj;
                StepModel step_model2 = this.step;
                FloatMenuRunner float_menu_runner = (FloatMenuRunner)this.callback;
                ActionModel action_model2 = this.action;
                num2.intValue();
                // Same steps as mode 0, against the FloatMenuRunner's view methods.
                if (!step_model2.isSync()) {
                    ClickerState.task.getSteps().remove(step_model2);
                    float_menu_runner.removeStepView(step_model2);
                } else {
                    float_menu_runner.removeActionView(this.index, action_model2);
                    step_model2.getActions().remove(action_model2);
                    if (step_model2.getActions().isEmpty()) {
                        ClickerState.task.getSteps().remove(step_model2);
                        float_menu_runner.removeStepView(step_model2);
                    }
                }
        }
        return Unit.INSTANCE;
    }

}
