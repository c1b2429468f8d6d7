package com.godlikeassist.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.task2.TaskDao
import entity.TaskEntity

/**
 * The app's database (file "StableAutoClicker", built by the Koin module). Room loads the
 * implementation GaDatabase_Impl by reflection; it is written by hand because the build runs no
 * annotation processor.
 */
@Database(entities = [TaskEntity::class], version = 1, exportSchema = false)
abstract class GaDatabase : RoomDatabase() {
    abstract fun actionDao(): TaskDao
}
