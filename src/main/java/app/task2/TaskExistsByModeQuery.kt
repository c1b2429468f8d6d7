package app.task2

import androidx.sqlite.SQLiteConnection

/**
 * Whether any config of the given mode exists (extFloatModeType holds the FloatModeType name).
 */
class TaskExistsByModeQuery(
    private val modeType: String,
) : Function1<SQLiteConnection, Boolean> {

    override fun invoke(connection: SQLiteConnection): Boolean {
        val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM tasks WHERE extFloatModeType = ?)")
        try {
            statement.bindText(1, modeType)
            return statement.step() && statement.getLong(0) != 0L
        } finally {
            statement.close()
        }
    }
}
