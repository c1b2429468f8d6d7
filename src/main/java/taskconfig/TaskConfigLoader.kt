package taskconfig

import app.taskconfig.TaskConfigRepository
import entity.TaskEntity

/**
 * Reads saved configs through the repository. Blocking: call it off the main thread.
 */
class TaskConfigLoader(val repository: TaskConfigRepository) {

    fun load(id: Long): TaskEntity? = repository.taskDao.getTaskById(id)

    fun loadByName(name: String): TaskEntity? = repository.taskDao.getTaskByName(name)

    fun hasConfigOfMode(modeType: String): Boolean = repository.taskDao.existsByTag(modeType)
}
