package app.task2

import androidx.lifecycle.LiveData
import entity.TaskEntity

/**
 * Access to the table `tasks` (see TaskDaoImpl for the SQL of each call). The observe calls give
 * LiveData that re-runs its query whenever the table changes, pinned rows first.
 */
interface TaskDao {
    /** ORDER BY isPinned DESC, createdAt DESC */
    fun observeTasksByCreatedDesc(): LiveData<List<TaskEntity>>

    /** ORDER BY isPinned DESC, name DESC */
    fun observeTasksByNameDesc(): LiveData<List<TaskEntity>>

    /** ORDER BY isPinned DESC, updateAt ASC */
    fun observeTasksByUpdatedAsc(): LiveData<List<TaskEntity>>

    /** ORDER BY isPinned DESC, createdAt ASC */
    fun observeTasksByMode0(): LiveData<List<TaskEntity>>

    /** ORDER BY isPinned DESC, name ASC */
    fun observeTasksByMode1(): LiveData<List<TaskEntity>>

    /** ORDER BY isPinned DESC, updateAt DESC */
    fun observeTasksByMode2(): LiveData<List<TaskEntity>>

    fun getTaskById(id: Long): TaskEntity?

    fun getTaskByName(name: String?): TaskEntity?

    /** Whether a config of the given mode (extFloatModeType) exists. */
    fun existsByTag(modeType: String): Boolean

    /** The highest id in the table, null when it is empty. */
    fun observeTaskCount(): LiveData<Int?>

    fun count(): Int

    /** Deletes the row with the entity's id. */
    fun delete(task: TaskEntity)

    /** Inserts the entity, or replaces the row with its id; id 0 inserts a new row. Returns the row id, or -1. */
    fun insertTaskForId(task: TaskEntity): Long

    fun updatePinned(id: Long, pinned: Boolean)

    fun deleteById(id: Long)
}
