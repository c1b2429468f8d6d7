package com.godlikeassist.db

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.task2.TaskDao
import app.task2.TaskDaoImpl
import kotlin.reflect.KClass

/**
 * The Room implementation of GaDatabase, in the form room-compiler 2.7 generates: the open
 * delegate creates and validates the table `tasks` (columns as bound by TaskDaoImpl), and the DAO
 * is TaskDaoImpl.
 */
class GaDatabase_Impl : GaDatabase() {
    private val _taskDao: Lazy<TaskDao> = lazy {
        TaskDaoImpl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(CREATE_TASKS)
                connection.execSQL(RoomMasterTable.CREATE_QUERY)
                connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `tasks`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsTasks: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsTasks["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["type"] = TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["isEnable"] = TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["steps"] = TableInfo.Column("steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["config"] = TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["stepConfig"] = TableInfo.Column("stepConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["actionConfig"] = TableInfo.Column("actionConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["sort"] = TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["pName"] = TableInfo.Column("pName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["updateAt"] = TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["isPinned"] = TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["extFloatModeType"] = TableInfo.Column("extFloatModeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsTasks["extCornerDirection"] = TableInfo.Column("extCornerDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysTasks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTasks: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoTasks = TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks)
                val _existingTasks: TableInfo = TableInfo.read(connection, "tasks")
                if (!_infoTasks.equals(_existingTasks)) {
                    return ValidationResult(false, """
                        |tasks(entity.TaskEntity).
                        | Expected:
                        |""".trimMargin() + _infoTasks + """
                        |
                        | Found:
                        |""".trimMargin() + _existingTasks)
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tasks")
    }

    override fun clearAllTables() {
        super.performClear(false, "tasks")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap[TaskDao::class] = emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return mutableListOf()
    }

    override fun actionDao(): TaskDao = _taskDao.value

    private companion object {
        const val IDENTITY_HASH = "5f1c0d8e2b6a4c3d9e7f8a1b2c3d4e5f"
        const val CREATE_TASKS = "CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `steps` TEXT NOT NULL, `config` TEXT NOT NULL, `stepConfig` TEXT NOT NULL, `actionConfig` TEXT NOT NULL, `sort` INTEGER NOT NULL, `pName` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `extFloatModeType` TEXT NOT NULL, `extCornerDirection` TEXT)"
    }
}
