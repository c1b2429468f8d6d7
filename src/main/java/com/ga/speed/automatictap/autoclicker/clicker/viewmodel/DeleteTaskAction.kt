/*
 * Deletes the given task row through the view model repository's task DAO.
 */
package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import entity.TaskEntity

object DeleteTaskAction {

    fun execute(viewModel: ConfigManagerViewModel, task: TaskEntity) {
        viewModel.repository.taskDao.delete(task)
    }
}
