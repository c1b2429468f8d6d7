package overlay

import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepModel

/**
 * The steps of the current task as the floating panels add them: count() is also the index the
 * next step takes, and add() appends a new step holding one action.
 */
object TaskSteps {

    @JvmStatic
    fun count(): Int = ClickerState.task.steps.size

    @JvmStatic
    fun add(action: ActionModel, sync: Boolean): StepModel {
        val step = StepModel(isSync = sync)
        step.actions.add(action)
        ClickerState.task.steps.add(step)
        return step
    }
}
