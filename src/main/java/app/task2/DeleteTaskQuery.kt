/*
 * Deletes the tasks row whose id equals taskId; if no row matches, nothing is removed and no error
 * is raised.
 */
package app.task2

import androidx.sqlite.SQLiteConnection

/**
 * 删除任务
 */
class DeleteTaskQuery(
    private val taskId: Long,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val sql = "DELETE FROM tasks WHERE id = ?"
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, taskId)
            statement.step()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close()
        }
    }
}
