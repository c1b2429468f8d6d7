package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.ViewModel
import taskconfig.TaskConfigLoader
import taskconfig.TaskConfigManager

/**
 * Config editing: reads a saved config and writes it back.
 */
class EditorViewModel(
    val loader: TaskConfigLoader,
    val manager: TaskConfigManager,
) : ViewModel()
