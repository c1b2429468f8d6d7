package app.task2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import entity.TaskEntity

/**
 * The delete adapter of the table: deletes the row with the entity's id.
 */
class TaskDeleteAdapter : EntityDeleteOrUpdateAdapter<TaskEntity>() {
    override fun createQuery(): String = "DELETE FROM `tasks` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
        statement.bindLong(1, entity.id)
    }
}
