/*
 * Writes the pinned flag for the task whose id equals taskId; if no row matches, nothing changes.
 */
package app.task2

import androidx.sqlite.SQLiteConnection

/**
 * 设置任务置顶状态
 */
class SetTaskPinnedQuery(
    private val taskId: Long,
    private val pinned: Boolean,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val sql = "UPDATE tasks SET isPinned = ? WHERE id = ?"
        val statement = connection.prepare(sql)
        try {
            // The flag is stored as 1 or 0, and the query classes read any nonzero value back as
            // true.
            statement.bindLong(1, if (pinned) 1L else 0L)
            statement.bindLong(2, taskId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
