/*
 * Sets or clears the pinned flag of the task with this id through the task DAO.
 */
package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

object UpdatePinnedStatusAction {

    fun execute(
        viewModel: ConfigManagerViewModel,
        taskId: Long,
        isPinned: Boolean,
    ) {
        viewModel.repository.taskDao.updatePinned(taskId, isPinned)
    }
}
