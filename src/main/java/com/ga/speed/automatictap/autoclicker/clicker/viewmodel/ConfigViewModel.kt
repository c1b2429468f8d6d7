package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taskconfig.TaskConfigRepository
import entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import taskconfig.TaskConfigManager

/**
 * The saved configs as the floating save/load panel sees them, and saving from there.
 */
class ConfigViewModel(
    val repository: TaskConfigRepository,
    val manager: TaskConfigManager,
) : ViewModel() {

    /** All configs, pinned first, newest first. */
    val configs: LiveData<List<TaskEntity>> = repository.taskDao.observeTasksByCreatedDesc()

    /** Saves the config: id 0 adds a new one, another id replaces that config. */
    fun insertTask(task: TaskEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            manager.save(task)
        }
    }
}
