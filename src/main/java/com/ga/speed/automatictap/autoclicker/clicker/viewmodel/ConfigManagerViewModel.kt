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
 * The config tab's list and its edits (add, copy, rename, pin, delete). Writes run on the IO
 * dispatcher; the list follows the table through Room's LiveData.
 */
class ConfigManagerViewModel(
    val repository: TaskConfigRepository,
    val manager: TaskConfigManager,
) : ViewModel() {

    /** The configs in the chosen sort order. */
    val sortingMediator: LiveData<List<TaskEntity>> = repository.sortedConfigs

    /** Picks the sort order (see TaskConfigRepository.sortType). */
    fun setSortType(type: Int) {
        repository.sortType.value = type
    }

    /** Saves the config: id 0 adds a new one, another id replaces that config. */
    fun addConfig(config: TaskEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            manager.save(config)
        }
    }

    fun updatePinned(id: Long, pinned: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.taskDao.updatePinned(id, pinned)
        }
    }

    fun deleteConfigs(ids: List<Long>) {
        viewModelScope.launch(Dispatchers.IO) {
            for (id in ids) {
                repository.taskDao.deleteById(id)
            }
        }
    }

    fun delete(config: TaskEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteTaskAction.execute(this@ConfigManagerViewModel, config)
        }
    }
}
