/*
 * Implements TaskDao on a RoomDatabase. Reads go through performBlocking as read-only calls
 * outside a transaction, and writes go through performBlocking as writable transactions. The
 * observe methods wrap a query function in a LiveData from the database's invalidation tracker,
 * keyed to the tasks table, so the query runs again when that table changes. The SQL and row
 * mapping live in function objects that receive this DAO; TaskListQuery2, for one, reads its
 * converters field to decode JSON columns. The init block builds the insert adapter, whose bind
 * turns a TaskEntity into the 15 parameters of an INSERT OR REPLACE statement and serializes
 * nested objects with ConfigParser.gson.
 */
package app.task2

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.KoinLambda
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.callbacks.CompletionCallback
import app.callbacks.TaskArgCall
import config.ConfigParser
import entity.TaskEntity

class TaskDaoImpl(
    val `__db`: RoomDatabase,
) : TaskDao {
    /**
     * Holds the ConfigParser object itself. Query objects given this DAO reach it through this
     * field to parse the JSON columns back into model objects.
     */
    val converters: ConfigParser
    val insertAdapter: TaskInsertAdapter
    val deleteAdapter: TaskDeleteAdapter

    init {
        this.converters = ConfigParser
        // The adapter is subclassed inline because TaskInsertAdapter leaves bind abstract; only
        // createQuery comes from the base class.
        this.insertAdapter = object : TaskInsertAdapter() {
            public override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
                // Parameter indexes follow the column order in TaskInsertAdapter.createQuery. An
                // id of 0 reaches nullif(?, 0) there and is stored as NULL.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.type.toLong())
                // Booleans are stored as integers: isEnable true binds 1 and false binds 0. The
                // readers turn any nonzero value back into true.
                val _tmp: Int = if (entity.isEnable) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                // steps is serialized without checking the entity field for null, unlike the three
                // config fields below. A null JSON string still binds SQL NULL.
                val _tmp_1: String? = ConfigParser.gson.toJson(entity.steps)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                // config, stepConfig and actionConfig bind SQL NULL when the field is null, so
                // Gson is never handed a null object for them.
                val _tmp_2: String? = if (entity.config != null) ConfigParser.gson.toJson(entity.config) else null
                if (_tmp_2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_2)
                }
                val _tmp_3: String? = if (entity.stepConfig != null) ConfigParser.gson.toJson(entity.stepConfig) else null
                if (_tmp_3 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_3)
                }
                val _tmp_4: String? = if (entity.actionConfig != null) ConfigParser.gson.toJson(entity.actionConfig) else null
                if (_tmp_4 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmp_4)
                }
                statement.bindLong(9, entity.sort.toLong())
                statement.bindText(10, entity.pName)
                statement.bindLong(11, entity.updateAt)
                statement.bindLong(12, entity.createdAt)
                val _tmp_5: Int = if (entity.isPinned) 1 else 0
                statement.bindLong(13, _tmp_5.toLong())
                statement.bindText(14, entity.extFloatModeType)
                // extCornerDirection is the only plain text column here that may be bound as NULL.
                // name, pName and extFloatModeType go straight to bindText.
                val _tmp_6: String? = entity.extCornerDirection
                if (_tmp_6 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmp_6)
                }
            }
        }
        this.deleteAdapter = TaskDeleteAdapter()
    }

    /**
     * The query kind sets the order. All three kinds put pinned rows first. Kind 0 then sorts by
     * newest createdAt, kind 1 by name descending, and kind 2 by oldest updateAt.
     */
    override fun observeTasksByCreatedDesc(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery2(this, 0)) as LiveData<List<TaskEntity>>
    }

    override fun observeTasksByNameDesc(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery2(this, 1)) as LiveData<List<TaskEntity>>
    }

    override fun observeTasksByUpdatedAsc(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery2(this, 2)) as LiveData<List<TaskEntity>>
    }

    override fun observeTasksByMode0(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery(this, 0)) as LiveData<List<TaskEntity>>
    }

    override fun observeTasksByMode1(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery(this, 1)) as LiveData<List<TaskEntity>>
    }

    override fun observeTasksByMode2(): LiveData<List<TaskEntity>> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, TaskListQuery(this, 2)) as LiveData<List<TaskEntity>>
    }

    /**
     * Reads pass read-only true and no transaction. The block returns Any, which is cast to the
     * declared type, so a null result from the block yields a null task.
     */
    override fun getTaskById(id: Long): TaskEntity? {
        return performBlocking(`__db`, true, false, TaskByIdQuery(id, this)) as TaskEntity?
    }

    override fun getTaskByName(name: String?): TaskEntity? {
        return performBlocking(`__db`, true, false, TaskArgCall(6, name, this)) as TaskEntity?
    }

    override fun existsByTag(modeType: String): Boolean {
        return performBlocking(`__db`, true, false, TaskExistsByModeQuery(modeType))
    }

    override fun observeTaskCount(): LiveData<Int?> {
        return `__db`.invalidationTracker.createLiveData(arrayOf("tasks"), false, KoinLambda(4)) as LiveData<Int?>
    }

    override fun count(): Int {
        return performBlocking(`__db`, true, false, KoinLambda(3)) as Int
    }

    override fun delete(task: TaskEntity) {
        // inTransaction is true, so the write commits or rolls back as a unit. The statement is
        // DELETE FROM `tasks` WHERE `id` = ? (CompletionCallback's last kind).
        performBlocking(`__db`, false, true, CompletionCallback(6, this, task))
    }

    /**
     * Runs as a writable transaction, like delete, and returns whatever the block yields cast to
     * Long.
     */
    override fun insertTaskForId(task: TaskEntity): Long = performBlocking(`__db`, false, true, TaskArgCall(7, this, task)) as Long

    override fun updatePinned(id: Long, pinned: Boolean) {
        performBlocking(`__db`, false, true, SetTaskPinnedQuery(id, pinned))
    }

    override fun deleteById(id: Long) {
        performBlocking(`__db`, false, true, DeleteTaskQuery(id))
    }

    /**
     * The insert adapter of the table; bind is public because TaskArgCall's insert kind binds the
     * row itself before stepping the statement.
     */
    abstract class TaskInsertAdapter : EntityInsertAdapter<TaskEntity>() {
        /**
         * INSERT OR REPLACE removes any row that conflicts on a unique key before inserting. An
         * entity whose id already exists therefore overwrites that row. The 15 placeholders must
         * stay aligned with bind's indexes.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tasks` (`id`,`name`,`type`,`isEnable`,`steps`,`config`,`stepConfig`,`actionConfig`,`sort`,`pName`,`updateAt`,`createdAt`,`isPinned`,`extFloatModeType`,`extCornerDirection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        public abstract override fun bind(statement: SQLiteStatement, entity: TaskEntity)
    }
}
