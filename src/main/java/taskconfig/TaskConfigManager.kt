package taskconfig

import app.taskconfig.TaskConfigRepository
import entity.TaskEntity

/**
 * Writes configs through the repository, stamping the update time (and the creation time of new
 * ones). Blocking: call it off the main thread.
 */
class TaskConfigManager(val repository: TaskConfigRepository) {

    /** Saves the config (insert for id 0, replace otherwise) and returns its row id, or -1. */
    fun save(task: TaskEntity): Long {
        val now = System.currentTimeMillis()
        if (task.id == 0L || task.createdAt == 0L) {
            task.createdAt = now
        }
        task.updateAt = now
        val id = repository.taskDao.insertTaskForId(task)
        if (id > 0) {
            task.id = id
        }
        return id
    }

    fun delete(task: TaskEntity) {
        repository.taskDao.delete(task)
    }
}
