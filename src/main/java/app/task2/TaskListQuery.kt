/*
 * Reads every task row in an order chosen by sortMode and maps each row to a TaskEntity, using the
 * same column mapping as TaskByIdQuery. Pinned tasks sort first because isPinned is the leading
 * ORDER BY key; sortMode only picks the secondary key. Rows are collected into a fresh list on
 * each call. A row whose steps or config columns parse to null aborts the whole call, so a partial
 * list is never returned.
 */
package app.task2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import config.ConfigParser
import entity.TaskEntity

/**
 * 查询任务列表（带排序）
 */
class TaskListQuery(
    private val dao: TaskDaoImpl,
    private val sortMode: Int,
) : Function1<SQLiteConnection, List<TaskEntity>> {

    override fun invoke(connection: SQLiteConnection): List<TaskEntity> {
        // Any value other than 0 or 1 falls back to the most recently updated task first. For
        // example, sortMode 5 or -1 produces ORDER BY isPinned DESC, updateAt DESC. With isPinned
        // stored as 1 or 0, DESC places pinned rows above unpinned ones.
        val orderBy = when (sortMode) {
            0 -> "ORDER BY isPinned DESC, createdAt ASC"
            1 -> "ORDER BY isPinned DESC, name ASC"
            else -> "ORDER BY isPinned DESC, updateAt DESC"
        }
        // Only one of the three fixed clauses above is spliced into the SQL. The integer sortMode
        // itself never appears in the statement text.
        val sql = "SELECT * FROM tasks $orderBy"
        val statement = connection.prepare(sql)
        try {
            // Indices are looked up once per query rather than once per row. If a named column is
            // missing, the lookup throws before any row is read.
            val idIdx = getColumnIndexOrThrow(statement, "id")
            val nameIdx = getColumnIndexOrThrow(statement, "name")
            val typeIdx = getColumnIndexOrThrow(statement, "type")
            val isEnableIdx = getColumnIndexOrThrow(statement, "isEnable")
            val stepsIdx = getColumnIndexOrThrow(statement, "steps")
            val configIdx = getColumnIndexOrThrow(statement, "config")
            val stepConfigIdx = getColumnIndexOrThrow(statement, "stepConfig")
            val actionConfigIdx = getColumnIndexOrThrow(statement, "actionConfig")
            val sortIdx = getColumnIndexOrThrow(statement, "sort")
            val pNameIdx = getColumnIndexOrThrow(statement, "pName")
            val updateAtIdx = getColumnIndexOrThrow(statement, "updateAt")
            val createdAtIdx = getColumnIndexOrThrow(statement, "createdAt")
            val isPinnedIdx = getColumnIndexOrThrow(statement, "isPinned")
            val extFloatModeTypeIdx = getColumnIndexOrThrow(statement, "extFloatModeType")
            val extCornerDirectionIdx = getColumnIndexOrThrow(statement, "extCornerDirection")
            val result = mutableListOf<TaskEntity>()

            // Each step advances one row. An empty table skips the loop and returns an empty list,
            // not null.
            while (statement.step()) {
                result.add(
                    TaskEntity(
                        id = statement.getLong(idIdx),
                        name = statement.getText(nameIdx),
                        type = statement.getLong(typeIdx).toInt(),
                        isEnable = statement.getLong(isEnableIdx).toInt() != 0,
                        steps = with(dao.converters) {
                            // A NULL steps value is passed on as null. If the converter returns
                            // null, error throws and the rows already collected are discarded.
                            parseStepList(if (statement.isNull(stepsIdx)) null else statement.getText(stepsIdx))
                        } ?: error("Expected NON-NULL 'kotlin.collections.List<com.lorrofen.okauto.model.StepModel>', but it was NULL."),
                        config = ConfigParser.parseTaskConfig(
                            if (statement.isNull(configIdx)) null else statement.getText(configIdx)
                        ) ?: error("Expected NON-NULL 'com.lorrofen.okauto.model.TaskConfig', but it was NULL."),
                        stepConfig = ConfigParser.parseStepConfig(
                            if (statement.isNull(stepConfigIdx)) null else statement.getText(stepConfigIdx)
                        ) ?: error("Expected NON-NULL 'com.lorrofen.okauto.model.StepConfig', but it was NULL."),
                        actionConfig = ConfigParser.parseActionConfig(
                            if (statement.isNull(actionConfigIdx)) null else statement.getText(actionConfigIdx)
                        ) ?: error("Expected NON-NULL 'com.lorrofen.okauto.model.ActionConfig', but it was NULL."),
                        sort = statement.getLong(sortIdx).toInt(),
                        pName = statement.getText(pNameIdx),
                        updateAt = statement.getLong(updateAtIdx),
                        createdAt = statement.getLong(createdAtIdx),
                        isPinned = statement.getLong(isPinnedIdx).toInt() != 0,
                        extFloatModeType = statement.getText(extFloatModeTypeIdx),
                        extCornerDirection = if (statement.isNull(extCornerDirectionIdx)) null else statement.getText(extCornerDirectionIdx),
                    )
                )
            }
            return result
        } finally {
            // Closing in finally releases the statement even when parsing of a later row throws
            // partway through the loop.
            statement.close()
        }
    }
}
