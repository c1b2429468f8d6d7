/*
 * Bundles several callbacks into one Function1 that dispatches on `kind`, where `first` and
 * `second` are the captured values and p1 is the argument supplied when the callback fires. The
 * lower kinds bridge UI events: they forward a view to a function, rename and resave a task, react
 * to dialog buttons, send the home screen either to the config tab or to mode-task creation, and
 * toggle a step for a FloatMultiPanel. Kind 6 reads one task row by name from the SQLiteConnection
 * given as p1 and rebuilds a TaskEntity, decoding its serialized columns through ConfigParser. Any
 * other kind upserts an entity through a TaskDaoImpl's insert adapter and returns the row id or
 * -1. The database kinds return real values, so callers must cast invoke's result.
 */
package app.callbacks

import android.accessibilityservice.AccessibilityService
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiGestureShowView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.TargetKeyView
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig
import config.ConfigParser
import floatmode.FloatModeType
import app.task2.TaskDaoImpl
import taskdata.ModelMapper
import entity.TaskEntity

// Shared callback whose behaviour is chosen by `kind`; `first` and `second` hold the captured values.
class TaskArgCall(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // The argument cast is only evaluated when `first` holds a function. A null function makes
        // this a no-op.
        0 -> {
            (first as Function1<Any?, Any?>?)?.invoke(second as MultiGestureShowView)
            Unit
        }
        1 -> {
            (first as Function1<Any?, Any?>?)?.invoke(second as TargetKeyView)
            Unit
        }
        2 -> {
            val current = first as TaskEntity
            val fragment = second as TabConfigFragment
            // p1 must be a String. The entity is renamed in place and then saved again.
            val newName = p1 as String
            current.name = newName
            // The renamed object itself is passed on, so any other holder of this entity also sees
            // the new name.
            fragment.getConfigViewModel().addConfig(current)
            Unit
        }
        3 -> {
            val homeFragment = first as TabHomeFragment
            val service = second as AccessibilityService
            // p1 must be a DialogAction. Actions other than OK and SAVE fall into the empty branch
            // and are ignored.
            when (p1 as DialogAction) {
                DialogAction.OK -> homeFragment.showPermissionDialog()
                DialogAction.SAVE -> {
                    // ClickerState.task is converted at the moment SAVE is chosen, so the dialog
                    // gets the task as it stands then, not as it was when the callback was built.
                    val task = ModelMapper.toEntity(ClickerState.task)
                    FloatMenuSaveOrLoadConfigDialog(service, task).show()
                }
                else -> {}
            }
            Unit
        }
        4 -> {
            val homeFragment = first as TabHomeFragment
            val floatType = second as FloatModeType
            // Only a literal true takes this path. False, null or any non-Boolean value falls
            // through to createModeTask.
            if (p1 == true) {
                val activity = homeFragment.activity
                // The safe cast means that if the fragment has no activity, or its host is not
                // MainActivity, the tab switch is skipped silently.
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    val navView = mainActivity.binding.bottomNav
                    // Setting selectedItemId moves the bottom navigation to the config tab in the
                    // same way a tap would.
                    navView.selectedItemId = R.id.tabConfigFragment
                }
            } else {
                TabHomeFragment.createModeTask(homeFragment, floatType)
            }
            Unit
        }
        5 -> {
            val step = first as StepModel
            val runner = second as FloatMultiPanel
            // p1 must be a non-null Boolean. The flag is set before the panel is told, so
            // updateStepTargets works from the new state.
            step.isEnable = p1 as Boolean
            runner.updateStepTargets(step)
            Unit
        }
        6 -> {
            val name = first as String
            // Runs on the connection passed as p1 and returns a TaskEntity, or null when no row
            // has this name. If several rows share the name, only the first one stepped to is
            // read.
            val _connection = p1 as SQLiteConnection
            _connection.prepare("SELECT * FROM tasks WHERE name = ?")
                .use { stmt: SQLiteStatement ->
                    var _argIndex = 1
                    stmt.bindText(_argIndex, name)
                    // Column positions are resolved by name once, before stepping. A missing
                    // column therefore throws before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
                    val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
                    val _columnIndexOfIsEnable = getColumnIndexOrThrow(stmt, "isEnable")
                    val _columnIndexOfSteps = getColumnIndexOrThrow(stmt, "steps")
                    val _columnIndexOfConfig = getColumnIndexOrThrow(stmt, "config")
                    val _columnIndexOfStepConfig = getColumnIndexOrThrow(stmt, "stepConfig")
                    val _columnIndexOfActionConfig = getColumnIndexOrThrow(stmt, "actionConfig")
                    val _columnIndexOfSort = getColumnIndexOrThrow(stmt, "sort")
                    val _columnIndexOfPName = getColumnIndexOrThrow(stmt, "pName")
                    val _columnIndexOfUpdateAt = getColumnIndexOrThrow(stmt, "updateAt")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
                    val _columnIndexOfIsPinned = getColumnIndexOrThrow(stmt, "isPinned")
                    val _columnIndexOfExtFloatModeType = getColumnIndexOrThrow(stmt, "extFloatModeType")
                    val _columnIndexOfExtCornerDirection = getColumnIndexOrThrow(stmt, "extCornerDirection")
                    val _result: TaskEntity?
                    if (stmt.step()) {
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = stmt.getText(_columnIndexOfName)
                        val _tmpType: Int
                        _tmpType = stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpIsEnable: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers and any nonzero value counts as true.
                        // For example, 2 reads as true and 0 reads as false.
                        _tmp = stmt.getLong(_columnIndexOfIsEnable).toInt()
                        _tmpIsEnable = _tmp != 0
                        val _tmpSteps: List<StepModel>
                        val _tmp_1: String?
                        if (stmt.isNull(_columnIndexOfSteps)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = stmt.getText(_columnIndexOfSteps)
                        }
                        _tmpSteps = ConfigParser.parseStepList(_tmp_1)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.lorrofen.okauto.model.StepModel>', but it was NULL.")
                        val _tmpConfig: TaskConfig
                        val _tmp_2: String?
                        if (stmt.isNull(_columnIndexOfConfig)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = stmt.getText(_columnIndexOfConfig)
                        }
                        // Config, step config and action config follow the same rule as steps.
                        // Each is required, and a null parse aborts the whole read.
                        _tmpConfig = ConfigParser.parseTaskConfig(_tmp_2)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.lorrofen.okauto.model.TaskConfig', but it was NULL.")
                        val _tmpStepConfig: StepConfig
                        val _tmp_3: String?
                        if (stmt.isNull(_columnIndexOfStepConfig)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = stmt.getText(_columnIndexOfStepConfig)
                        }
                        _tmpStepConfig = ConfigParser.parseStepConfig(_tmp_3)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.lorrofen.okauto.model.StepConfig', but it was NULL.")
                        val _tmpActionConfig: ActionConfig
                        val _tmp_4: String?
                        if (stmt.isNull(_columnIndexOfActionConfig)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = stmt.getText(_columnIndexOfActionConfig)
                        }
                        _tmpActionConfig = ConfigParser.parseActionConfig(_tmp_4)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.lorrofen.okauto.model.ActionConfig', but it was NULL.")
                        val _tmpSort: Int
                        _tmpSort = stmt.getLong(_columnIndexOfSort).toInt()
                        val _tmpPName: String
                        _tmpPName = stmt.getText(_columnIndexOfPName)
                        val _tmpUpdateAt: Long
                        _tmpUpdateAt = stmt.getLong(_columnIndexOfUpdateAt)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpIsPinned: Boolean
                        val _tmp_5: Int
                        _tmp_5 = stmt.getLong(_columnIndexOfIsPinned).toInt()
                        _tmpIsPinned = _tmp_5 != 0
                        val _tmpExtFloatModeType: String
                        _tmpExtFloatModeType = stmt.getText(_columnIndexOfExtFloatModeType)
                        val _tmpExtCornerDirection: String?
                        val _tmp_6: String?
                        if (stmt.isNull(_columnIndexOfExtCornerDirection)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = stmt.getText(_columnIndexOfExtCornerDirection)
                        }
                        _tmpExtCornerDirection = _tmp_6
                        _result = TaskEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            isEnable = _tmpIsEnable,
                            steps = _tmpSteps,
                            config = _tmpConfig,
                            stepConfig = _tmpStepConfig,
                            actionConfig = _tmpActionConfig,
                            sort = _tmpSort,
                            pName = _tmpPName,
                            updateAt = _tmpUpdateAt,
                            createdAt = _tmpCreatedAt,
                            isPinned = _tmpIsPinned,
                            extFloatModeType = _tmpExtFloatModeType,
                            extCornerDirection = _tmpExtCornerDirection,
                        )
                    } else {
                        _result = null
                    }
                    // The last expression of the lambda becomes the value of use, and that value
                    // is what invoke returns for this kind.
                    _result
                }
        }
        else -> {
            // This fallback covers any other kind. p1 is the connection, and a null entity skips
            // the write and returns -1.
            val dao = first as TaskDaoImpl
            val entity = second as TaskEntity?
            val _connection = p1 as SQLiteConnection
            if (entity == null) -1L else {
                // run makes the insert adapter the receiver, so bind below is the adapter's own
                // method that fills the placeholders from the entity.
                dao.insertAdapter.run {
                    // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the key. A nonzero
                    // id that matches an existing row is replaced because of INSERT OR REPLACE.
                    // For example, id 0 inserts a fresh row, while id 7 overwrites row 7 or
                    // creates it.
                    _connection.prepare("INSERT OR REPLACE INTO `tasks` (`id`,`name`,`type`,`isEnable`,`steps`,`config`,`stepConfig`,`actionConfig`,`sort`,`pName`,`updateAt`,`createdAt`,`isPinned`,`extFloatModeType`,`extCornerDirection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                        .use { stmt: SQLiteStatement ->
                            bind(stmt, entity)
                            stmt.step()
                        }
                    // The last inserted rowid is read only when the statement changed a row.
                    // Otherwise -1 reports that nothing was written.
                    val _total: Long = getTotalChangedRows(_connection).toLong()
                    if (_total != 0L) {
                        _connection.prepare("SELECT last_insert_rowid()")
                            .use { stmt: SQLiteStatement ->
                                stmt.step()
                                // This Long is the last expression of use and of run, so it
                                // becomes the id that invoke returns.
                                stmt.getLong(0)
                            }
                    } else -1L
                }
            }
        }
    }
}
