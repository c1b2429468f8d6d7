/*
 * Runs one of three SELECT statements over the tasks table on the connection it is given, maps
 * every row into a TaskEntity and returns the list as Any. TaskDaoImpl's observe methods pass an
 * instance as the compute function of a LiveData, so invoke runs again each time the tasks table
 * is invalidated. The `__db` field is the DAO, not the database; it is read only to reach
 * converters, which turns the four JSON text columns back into objects. Each branch looks up
 * column indexes by name once, walks the rows and closes its statement in a finally block, so a
 * throw leaves no statement open.
 */
package app.task2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig
import entity.TaskEntity

// Reads all tasks, pinned first; queryKind picks the secondary ordering.
class TaskListQuery2(
    val `__db`: TaskDaoImpl,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any> {
    /**
     * Dispatch is by exact value for 0 and 1 only. Any other queryKind, such as the 2 that
     * TaskDaoImpl passes or an unexpected 5, takes the else branch.
     */
    override fun invoke(_connection: SQLiteConnection): Any = when (queryKind) {
        0 -> {
        // isPinned is stored as 1 or 0, so DESC puts pinned rows first. For example, pinned rows
        // created at 100 and 200 and an unpinned row created at 300 come back as 200, 100, 300.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM tasks ORDER BY isPinned DESC, createdAt DESC")
        try {
            // SELECT * leaves column positions to the table schema, so each index is found by name
            // before the loop. A missing column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt, "isEnable")
            val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
            val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt, "config")
            val _columnIndexOfStepConfig: Int = getColumnIndexOrThrow(_stmt, "stepConfig")
            val _columnIndexOfActionConfig: Int = getColumnIndexOrThrow(_stmt, "actionConfig")
            val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
            val _columnIndexOfPName: Int = getColumnIndexOrThrow(_stmt, "pName")
            val _columnIndexOfUpdateAt: Int = getColumnIndexOrThrow(_stmt, "updateAt")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
            val _columnIndexOfExtFloatModeType: Int = getColumnIndexOrThrow(_stmt, "extFloatModeType")
            val _columnIndexOfExtCornerDirection: Int = getColumnIndexOrThrow(_stmt, "extCornerDirection")
            // An empty table never enters the loop and returns this empty list.
            val _result: MutableList<TaskEntity> = mutableListOf()
            // step advances one row and returns false after the last one, which ends the loop.
            while (_stmt.step()) {
                val _item: TaskEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpType: Int
                // type and the other integer fields are read as Long and narrowed with toInt,
                // which keeps only the low 32 bits.
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpIsEnable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsEnable).toInt()
                // Any nonzero stored value reads as true, so both 1 and 2 become enabled.
                _tmpIsEnable = _tmp != 0
                val _tmpSteps: List<StepModel>
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfSteps)) {
                    // A NULL column is handed to the parser as null rather than skipped, so the
                    // parser decides what a missing value means.
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfSteps)
                }
                // steps may not be null in TaskEntity. The parser's result is checked here, and a
                // null result stops the whole query.
                val _parsedSteps: List<StepModel>? = `__db`.converters.parseStepList(_tmp_1)
                if (_parsedSteps == null) {
                    // error throws IllegalStateException. No partial list is returned, and the
                    // finally block still closes the statement.
                    error("Expected NON-NULL 'kotlin.collections.List<com.lorrofen.okauto.model.StepModel>', but it was NULL.")
                } else {
                    _tmpSteps = _parsedSteps
                }
                val _tmpConfig: TaskConfig
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfConfig)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfConfig)
                }
                // The same parse-then-require-non-null rule applies to config, stepConfig and
                // actionConfig, each through its own ConfigParser method.
                val _parsedConfig: TaskConfig? = `__db`.converters.parseTaskConfig(_tmp_2)
                if (_parsedConfig == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.TaskConfig', but it was NULL.")
                } else {
                    _tmpConfig = _parsedConfig
                }
                val _tmpStepConfig: StepConfig
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfStepConfig)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfStepConfig)
                }
                val _parsedStepConfig: StepConfig? = `__db`.converters.parseStepConfig(_tmp_3)
                if (_parsedStepConfig == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.StepConfig', but it was NULL.")
                } else {
                    _tmpStepConfig = _parsedStepConfig
                }
                val _tmpActionConfig: ActionConfig
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfActionConfig)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfActionConfig)
                }
                val _parsedActionConfig: ActionConfig? = `__db`.converters.parseActionConfig(_tmp_4)
                if (_parsedActionConfig == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.ActionConfig', but it was NULL.")
                } else {
                    _tmpActionConfig = _parsedActionConfig
                }
                val _tmpSort: Int
                // sort is read like type: a stored Long narrowed to Int.
                _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                val _tmpPName: String
                _tmpPName = _stmt.getText(_columnIndexOfPName)
                val _tmpUpdateAt: Long
                _tmpUpdateAt = _stmt.getLong(_columnIndexOfUpdateAt)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpIsPinned: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
                _tmpIsPinned = _tmp_5 != 0
                val _tmpExtFloatModeType: String
                // extFloatModeType is read with getText and no null check, matching bindText on
                // the write side.
                _tmpExtFloatModeType = _stmt.getText(_columnIndexOfExtFloatModeType)
                val _tmpExtCornerDirection: String?
                if (_stmt.isNull(_columnIndexOfExtCornerDirection)) {
                    // extCornerDirection keeps SQL NULL as a Kotlin null instead of going through
                    // a parser.
                    _tmpExtCornerDirection = null
                } else {
                    _tmpExtCornerDirection = _stmt.getText(_columnIndexOfExtCornerDirection)
                }
                // Arguments are positional, so this order must match TaskEntity's constructor. It
                // also mirrors the column order bound by the insert adapter.
                _item = TaskEntity(_tmpId,_tmpName,_tmpType,_tmpIsEnable,_tmpSteps,_tmpConfig,_tmpStepConfig,_tmpActionConfig,_tmpSort,_tmpPName,_tmpUpdateAt,_tmpCreatedAt,_tmpIsPinned,_tmpExtFloatModeType,_tmpExtCornerDirection)
                _result.add(_item)
            }
            // The list is the value of the try block and becomes the result of this when branch.
            _result
        } finally {
            // Runs on success and on any throw from the column lookups, the parsers or the
            // constructor.
            _stmt.close()
        }
    }
        // Kind 1 keeps pinned rows first, then orders by name descending under the column's
        // collation.
        1 -> {
        val _stmt_1: SQLiteStatement = _connection.prepare("SELECT * FROM tasks ORDER BY isPinned DESC, name DESC")
        try {
            // The row mapping below repeats kind 0's. A change to one branch's mapping has to be
            // made in all three, or the LiveData results will differ by sort mode.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_1, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt_1, "name")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt_1, "type")
            val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt_1, "isEnable")
            val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt_1, "steps")
            val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt_1, "config")
            val _columnIndexOfStepConfig: Int = getColumnIndexOrThrow(_stmt_1, "stepConfig")
            val _columnIndexOfActionConfig: Int = getColumnIndexOrThrow(_stmt_1, "actionConfig")
            val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt_1, "sort")
            val _columnIndexOfPName: Int = getColumnIndexOrThrow(_stmt_1, "pName")
            val _columnIndexOfUpdateAt: Int = getColumnIndexOrThrow(_stmt_1, "updateAt")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt_1, "createdAt")
            val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt_1, "isPinned")
            val _columnIndexOfExtFloatModeType: Int = getColumnIndexOrThrow(_stmt_1, "extFloatModeType")
            val _columnIndexOfExtCornerDirection: Int = getColumnIndexOrThrow(_stmt_1, "extCornerDirection")
            // Each branch builds its own list, so a new LiveData value never shares a list with an
            // earlier one.
            val _result_1: MutableList<TaskEntity> = mutableListOf()
            while (_stmt_1.step()) {
                val _item_1: TaskEntity
                val _tmpId_1: Long
                _tmpId_1 = _stmt_1.getLong(_columnIndexOfId)
                val _tmpName_1: String
                _tmpName_1 = _stmt_1.getText(_columnIndexOfName)
                val _tmpType_1: Int
                _tmpType_1 = _stmt_1.getLong(_columnIndexOfType).toInt()
                val _tmpIsEnable_1: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt_1.getLong(_columnIndexOfIsEnable).toInt()
                _tmpIsEnable_1 = _tmp_6 != 0
                val _tmpSteps_1: List<StepModel>
                val _tmp_7: String?
                if (_stmt_1.isNull(_columnIndexOfSteps)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt_1.getText(_columnIndexOfSteps)
                }
                // The parse result is again checked for null. A null here aborts the name-ordered
                // query in the same way as in kind 0.
                val _parsedSteps_1: List<StepModel>? = `__db`.converters.parseStepList(_tmp_7)
                if (_parsedSteps_1 == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.lorrofen.okauto.model.StepModel>', but it was NULL.")
                } else {
                    _tmpSteps_1 = _parsedSteps_1
                }
                val _tmpConfig_1: TaskConfig
                val _tmp_8: String?
                if (_stmt_1.isNull(_columnIndexOfConfig)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt_1.getText(_columnIndexOfConfig)
                }
                val _parsedConfig_1: TaskConfig? = `__db`.converters.parseTaskConfig(_tmp_8)
                if (_parsedConfig_1 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.TaskConfig', but it was NULL.")
                } else {
                    _tmpConfig_1 = _parsedConfig_1
                }
                val _tmpStepConfig_1: StepConfig
                val _tmp_9: String?
                if (_stmt_1.isNull(_columnIndexOfStepConfig)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt_1.getText(_columnIndexOfStepConfig)
                }
                val _parsedStepConfig_1: StepConfig? = `__db`.converters.parseStepConfig(_tmp_9)
                if (_parsedStepConfig_1 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.StepConfig', but it was NULL.")
                } else {
                    _tmpStepConfig_1 = _parsedStepConfig_1
                }
                val _tmpActionConfig_1: ActionConfig
                val _tmp_10: String?
                if (_stmt_1.isNull(_columnIndexOfActionConfig)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt_1.getText(_columnIndexOfActionConfig)
                }
                val _parsedActionConfig_1: ActionConfig? = `__db`.converters.parseActionConfig(_tmp_10)
                if (_parsedActionConfig_1 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.ActionConfig', but it was NULL.")
                } else {
                    _tmpActionConfig_1 = _parsedActionConfig_1
                }
                val _tmpSort_1: Int
                _tmpSort_1 = _stmt_1.getLong(_columnIndexOfSort).toInt()
                val _tmpPName_1: String
                _tmpPName_1 = _stmt_1.getText(_columnIndexOfPName)
                val _tmpUpdateAt_1: Long
                _tmpUpdateAt_1 = _stmt_1.getLong(_columnIndexOfUpdateAt)
                val _tmpCreatedAt_1: Long
                _tmpCreatedAt_1 = _stmt_1.getLong(_columnIndexOfCreatedAt)
                val _tmpIsPinned_1: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt_1.getLong(_columnIndexOfIsPinned).toInt()
                // isPinned is decoded as nonzero-means-true, the same as in the SQL ORDER BY,
                // where only its stored integer is compared.
                _tmpIsPinned_1 = _tmp_11 != 0
                val _tmpExtFloatModeType_1: String
                _tmpExtFloatModeType_1 = _stmt_1.getText(_columnIndexOfExtFloatModeType)
                val _tmpExtCornerDirection_1: String?
                if (_stmt_1.isNull(_columnIndexOfExtCornerDirection)) {
                    _tmpExtCornerDirection_1 = null
                } else {
                    _tmpExtCornerDirection_1 = _stmt_1.getText(_columnIndexOfExtCornerDirection)
                }
                _item_1 =
                    TaskEntity(_tmpId_1,_tmpName_1,_tmpType_1,_tmpIsEnable_1,_tmpSteps_1,_tmpConfig_1,_tmpStepConfig_1,_tmpActionConfig_1,_tmpSort_1,_tmpPName_1,_tmpUpdateAt_1,_tmpCreatedAt_1,_tmpIsPinned_1,_tmpExtFloatModeType_1,_tmpExtCornerDirection_1)
                _result_1.add(_item_1)
            }
            // The result returns in the order SQLite produced; no sorting happens in Kotlin.
            _result_1
        } finally {
            // Closes the statement even when a parser error ends the loop early.
            _stmt_1.close()
        }
    }
        else -> {
        // The fallback branch orders pinned rows first, then oldest updateAt first. For example,
        // unpinned rows updated at 50 and 20 come back as 20, 50.
        val _stmt_2: SQLiteStatement = _connection.prepare("SELECT * FROM tasks ORDER BY isPinned DESC, updateAt ASC")
        try {
            // Indexes are looked up again because this is a separately prepared statement.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_2, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt_2, "name")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt_2, "type")
            val _columnIndexOfIsEnable: Int = getColumnIndexOrThrow(_stmt_2, "isEnable")
            val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt_2, "steps")
            val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt_2, "config")
            val _columnIndexOfStepConfig: Int = getColumnIndexOrThrow(_stmt_2, "stepConfig")
            val _columnIndexOfActionConfig: Int = getColumnIndexOrThrow(_stmt_2, "actionConfig")
            val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt_2, "sort")
            val _columnIndexOfPName: Int = getColumnIndexOrThrow(_stmt_2, "pName")
            val _columnIndexOfUpdateAt: Int = getColumnIndexOrThrow(_stmt_2, "updateAt")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt_2, "createdAt")
            val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt_2, "isPinned")
            val _columnIndexOfExtFloatModeType: Int = getColumnIndexOrThrow(_stmt_2, "extFloatModeType")
            val _columnIndexOfExtCornerDirection: Int = getColumnIndexOrThrow(_stmt_2, "extCornerDirection")
            val _result_2: MutableList<TaskEntity> = mutableListOf()
            // Rows are mapped one at a time; a throw on row n discards the rows already built.
            while (_stmt_2.step()) {
                val _item_2: TaskEntity
                val _tmpId_2: Long
                _tmpId_2 = _stmt_2.getLong(_columnIndexOfId)
                val _tmpName_2: String
                _tmpName_2 = _stmt_2.getText(_columnIndexOfName)
                val _tmpType_2: Int
                _tmpType_2 = _stmt_2.getLong(_columnIndexOfType).toInt()
                val _tmpIsEnable_2: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt_2.getLong(_columnIndexOfIsEnable).toInt()
                _tmpIsEnable_2 = _tmp_12 != 0
                val _tmpSteps_2: List<StepModel>
                val _tmp_13: String?
                if (_stmt_2.isNull(_columnIndexOfSteps)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = _stmt_2.getText(_columnIndexOfSteps)
                }
                // The step list decoded here is required non-null, as in the other branches.
                val _parsedSteps_2: List<StepModel>? = `__db`.converters.parseStepList(_tmp_13)
                if (_parsedSteps_2 == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.lorrofen.okauto.model.StepModel>', but it was NULL.")
                } else {
                    _tmpSteps_2 = _parsedSteps_2
                }
                val _tmpConfig_2: TaskConfig
                val _tmp_14: String?
                if (_stmt_2.isNull(_columnIndexOfConfig)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _stmt_2.getText(_columnIndexOfConfig)
                }
                val _parsedConfig_2: TaskConfig? = `__db`.converters.parseTaskConfig(_tmp_14)
                if (_parsedConfig_2 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.TaskConfig', but it was NULL.")
                } else {
                    _tmpConfig_2 = _parsedConfig_2
                }
                val _tmpStepConfig_2: StepConfig
                val _tmp_15: String?
                if (_stmt_2.isNull(_columnIndexOfStepConfig)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = _stmt_2.getText(_columnIndexOfStepConfig)
                }
                val _parsedStepConfig_2: StepConfig? = `__db`.converters.parseStepConfig(_tmp_15)
                if (_parsedStepConfig_2 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.StepConfig', but it was NULL.")
                } else {
                    _tmpStepConfig_2 = _parsedStepConfig_2
                }
                val _tmpActionConfig_2: ActionConfig
                val _tmp_16: String?
                if (_stmt_2.isNull(_columnIndexOfActionConfig)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _stmt_2.getText(_columnIndexOfActionConfig)
                }
                // actionConfig is the last required JSON column. A null parse stops this query
                // too.
                val _parsedActionConfig_2: ActionConfig? = `__db`.converters.parseActionConfig(_tmp_16)
                if (_parsedActionConfig_2 == null) {
                    error("Expected NON-NULL 'com.lorrofen.okauto.model.ActionConfig', but it was NULL.")
                } else {
                    _tmpActionConfig_2 = _parsedActionConfig_2
                }
                val _tmpSort_2: Int
                _tmpSort_2 = _stmt_2.getLong(_columnIndexOfSort).toInt()
                val _tmpPName_2: String
                _tmpPName_2 = _stmt_2.getText(_columnIndexOfPName)
                val _tmpUpdateAt_2: Long
                _tmpUpdateAt_2 = _stmt_2.getLong(_columnIndexOfUpdateAt)
                val _tmpCreatedAt_2: Long
                _tmpCreatedAt_2 = _stmt_2.getLong(_columnIndexOfCreatedAt)
                val _tmpIsPinned_2: Boolean
                val _tmp_17: Int
                _tmp_17 = _stmt_2.getLong(_columnIndexOfIsPinned).toInt()
                _tmpIsPinned_2 = _tmp_17 != 0
                val _tmpExtFloatModeType_2: String
                // extFloatModeType is again read as non-null text, while extCornerDirection below
                // may be null.
                _tmpExtFloatModeType_2 = _stmt_2.getText(_columnIndexOfExtFloatModeType)
                val _tmpExtCornerDirection_2: String?
                if (_stmt_2.isNull(_columnIndexOfExtCornerDirection)) {
                    _tmpExtCornerDirection_2 = null
                } else {
                    _tmpExtCornerDirection_2 = _stmt_2.getText(_columnIndexOfExtCornerDirection)
                }
                // The TaskEntity built here has the same field order as in the two branches above.
                _item_2 =
                    TaskEntity(_tmpId_2,_tmpName_2,_tmpType_2,_tmpIsEnable_2,_tmpSteps_2,_tmpConfig_2,_tmpStepConfig_2,_tmpActionConfig_2,_tmpSort_2,_tmpPName_2,_tmpUpdateAt_2,_tmpCreatedAt_2,_tmpIsPinned_2,_tmpExtFloatModeType_2,_tmpExtCornerDirection_2)
                _result_2.add(_item_2)
            }
            // Once the loop ends, this list is what invoke returns for the fallback ordering.
            _result_2
        } finally {
            // The finally block is the only place this branch's statement is closed.
            _stmt_2.close()
        }
    }
    }
}
