package com.lorrofen.okauto.model

import action.ActionType

// 动作基类
open class ActionModel @JvmOverloads constructor(
    open val id: Long = 0L,
    open var tag: Any? = null, //标签
    open var isEnable: Boolean = true, //是否启用
    open var command: ActionType, //动作命令
    open var param: Param? = null, //动作参数数据
    open var config: ActionConfig? = null, // 通用配置参数
)
