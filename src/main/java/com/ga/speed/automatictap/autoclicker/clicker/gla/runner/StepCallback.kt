package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepModel

/**
 * Record-mode callbacks on one step, shaped like ActionRemovalCallback. Kind 0 is the delete
 * result of the target edit dialog: a step that is not sync goes whole, a sync step loses only the
 * action and goes once it is empty. Kind 1 is the completion of a key or app step that was run
 * once through the engine: on success the step joins the task and gets its target, and the result
 * is passed on either way.
 */
class StepCallback private constructor(
    private val step: StepModel,
    private val runner: ActionRunner,
    private val index: Int,
    private val action: ActionModel?,
    private val onComplete: ((Boolean) -> Unit)?,
    private val kind: Int
) : (Any?) -> Unit {

    /** Kind 0: index is the step's hash code, as the target tags use it. */
    constructor(step: StepModel, runner: ActionRunner, index: Int, action: ActionModel, kind: Int) :
            this(step, runner, index, action, null, kind)

    /** Kind 1: index is the position the step takes when it is appended to the task. */
    constructor(step: StepModel, runner: ActionRunner, index: Int, onComplete: (Boolean) -> Unit, kind: Int) :
            this(step, runner, index, null, onComplete, kind)

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val action = action ?: return
                if (!step.isSync) {
                    ClickerState.task.steps.remove(step)
                    runner.refreshStepNumbers(step)
                } else {
                    runner.removeActionView(index, action)
                    step.actions.remove(action)
                    if (step.actions.isEmpty()) {
                        ClickerState.task.steps.remove(step)
                        runner.refreshStepNumbers(step)
                    }
                }
            }

            else -> {
                val success = result as Boolean
                if (success) {
                    ClickerState.task.steps.add(step)
                    runner.addStepViews(step, index, true)
                }
                onComplete?.invoke(success)
            }
        }
    }
}
