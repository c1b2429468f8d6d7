package com.lorrofen.okauto.clicker.overlay

import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionConfig

/** The action config an action falls back to when neither it nor its step has one: the task's. */
object DefaultConfigs {
    @JvmStatic
    fun defaultActionConfig(): ActionConfig = ClickerState.task.actionConfig
}
