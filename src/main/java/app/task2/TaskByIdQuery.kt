/*
 * Loads one task by id and maps its row into a TaskEntity, or returns null when no row matches.
 * Column positions are resolved by name before stepping. The steps and config text columns are
 * then parsed through dao.converters and ConfigParser, and any of these that parses to null makes
 * the call throw instead of returning. TaskListQuery repeats the same column mapping, so a change
 * to the tasks columns has to be made in both places.
 */
package app.task2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import config.ConfigParser
import entity.TaskEntity

/**
 * 根据 ID 查询任务
 */
class TaskByIdQuery(
    private val taskId: Long,
    private val dao: TaskDaoImpl,
) : Function1<SQLiteConnection, TaskEntity?> {

    override fun invoke(connection: SQLiteConnection): TaskEntity? {
        val sql = "SELECT * FROM tasks WHERE id = ?"
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, taskId)

            // If the result lacks any of these column names, the lookup throws before any row is
            // read, so no partly filled entity is ever built.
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

            // Only the first row returned by step is mapped; any further rows are ignored. Integer
            // columns are read as Long and narrowed with toInt. Flags are true for any nonzero
            // value, so an isPinned of 2 still maps to true. Only extCornerDirection is checked
            // for NULL before being read as nullable text.
            if (statement.step()) {
                return TaskEntity(
                    id = statement.getLong(idIdx),
                    name = statement.getText(nameIdx),
                    type = statement.getLong(typeIdx).toInt(),
                    isEnable = statement.getLong(isEnableIdx).toInt() != 0,
                    steps = with(dao.converters) {
                        // A SQL NULL is passed to the parser as null rather than being read as
                        // text. If the parser returns null, error throws IllegalStateException and
                        // the method exits through finally.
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
            }
            // Reached when the first step finds no row, such as an id that is not in the table.
            return null
        } finally {
            // This runs on both return paths and when column lookup or parsing throws, so the
            // statement is released in every case.
            statement.close()
        }
    }
}
