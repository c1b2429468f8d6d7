package com.lorrofen.okauto.model

/**
 * 步骤模型
 */
open class StepModel @JvmOverloads constructor(
    open val id: Long = 0,
    open var tag: Any? = null,

    /**是否开启*/
    open var isEnable: Boolean = true,
    open var isSync: Boolean = false,
    open val actions: ArrayList<ActionModel> = ArrayList(),
    open var config: StepConfig? = null,
    open val actionConfig: ActionConfig? = null

    ) {

}
