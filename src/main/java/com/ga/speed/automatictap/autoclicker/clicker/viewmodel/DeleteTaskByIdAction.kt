/*
 * Deletes the task with this id through the repository DAO, without loading it first.
 */
package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

object DeleteTaskByIdAction {

    fun execute(
        viewModel: ConfigManagerViewModel,
        taskId: Long,
    ) {
        viewModel.repository.taskDao.deleteById(taskId)
    }
}
