package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.ViewModel
import taskconfig.TaskConfigLoader

/**
 * Running a saved config: reads it by id or name.
 */
class TaskViewModel(val loader: TaskConfigLoader) : ViewModel()
