/*
 * Describes a task: its ordered steps plus task-wide loop, step and action settings.
 */
package com.lorrofen.okauto.model

/**
 * Omitted config and stepConfig arguments are built from the current saved preferences.
 */
open class TaskModel @JvmOverloads constructor(
    open val id: Long = 0,
    open var name: String = "",
    open var tag: Any? = null,
    open var type: Int = 0,
    open var isEnable: Boolean = true,
    open val steps: ArrayList<StepModel> = ArrayList(),
    open var config: TaskConfig = TaskConfig(),
    open val stepConfig: StepConfig = StepConfig(),
    open val actionConfig: ActionConfig = ActionConfig(),
    open var sort: Int = 0,
    open var pName: String? = null
) {


}
