package androidx.room

import beans.BeanEntry
import beans.BeanKind
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.AppLaunchManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.BillingViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.EditorViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.MainViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SettingsViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SkinViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.TaskViewModel
import com.godlikeassist.db.GaDatabase
import coroutine.context.ContextMergeLambda
import coroutine.context.DefinitionLambda
import di.AppDefinitions
import app.lifecycle.ActivityLifecycleLogger
import modules.InjectionModule
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import scopes.ScopeRoots
import sqlite.SQLiteConnection
import sqlite.SQLiteStatement
import app.task2.TaskDao
import taskconfig.TaskConfigLoader
import taskconfig.TaskConfigManager
import app.taskconfig.TaskConfigRepository

/**
 * Function that runs one of several operations chosen by [kind]: stepping a statement,
 * reading a skin id, registering the app's Koin definitions, and counting tasks or
 * reading the highest task id.
 */
class KoinLambda(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The kind chosen at construction selects the branch. p1 must match the type that branch casts
     * to.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val statement = p1 as SQLiteStatement
                // Returns the step result directly, true when a row is available.
                val isLong = statement.step()
                return isLong
            }
            1 -> {
                val model = p1 as SkinModel
                return model.getSkinId()
            }
            // Registers every definition under the root qualifier. The database, billing data
            // source, lifecycle logger and task config repository, manager and loader are
            // singletons. TaskDao and the view models are factories. This branch returns Unit.
            2 -> {
                val module: InjectionModule = p1 as InjectionModule
                val gaDatabaseCreate = DefinitionLambda(2)
                val kind = BeanKind.Singleton
                // The same empty list is shared by every entry below.
                val defaultProperties_ = emptyList<Nothing>()
                val qualifier = ScopeRoots.rootQualifier

                val gaDatabaseDef = BeanEntry(
                    qualifier,
                    GaDatabase::class,
                    gaDatabaseCreate,
                    kind,
                    defaultProperties_
                )
                val gaDatabaseScope = module
                // SingleInstanceFactory creates the instance on first resolution and returns that
                // same instance afterwards.
                val gaDatabaseFactory = SingleInstanceFactory(gaDatabaseDef)
                gaDatabaseScope.register(gaDatabaseFactory)

                val billingDataSourceCreate = ContextMergeLambda(2)
                val billingDataSourceDef = BeanEntry(
                    qualifier,
                    BillingDataSource::class,
                    billingDataSourceCreate,
                    kind,
                    defaultProperties_
                )
                val billingDataSourceScope = module
                val billingDataSourceFactory = SingleInstanceFactory(billingDataSourceDef)
                billingDataSourceScope.register(billingDataSourceFactory)


                val activityLifecycleLoggerCreate = DefinitionLambda(3)
                val activityLifecycleLoggerDef = BeanEntry(
                    qualifier,
                    ActivityLifecycleLogger::class,
                    activityLifecycleLoggerCreate,
                    kind,
                    defaultProperties_
                )
                val activityLifecycleLoggerScope = module
                val activityLifecycleLoggerFactory = SingleInstanceFactory(activityLifecycleLoggerDef)
                activityLifecycleLoggerScope.register(activityLifecycleLoggerFactory)


                val taskConfigRepositoryCreate = AppDefinitions.TaskConfigRepositoryDefinition()

                val taskConfigRepositoryDef = BeanEntry(
                    qualifier,
                    TaskConfigRepository::class,
                    taskConfigRepositoryCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigRepositoryScope = module
                val taskConfigRepositoryFactory = SingleInstanceFactory(taskConfigRepositoryDef)
                taskConfigRepositoryScope.register(taskConfigRepositoryFactory)
                val taskConfigManagerCreate = AppDefinitions.TaskConfigManagerDefinition()

                val taskConfigManagerDef = BeanEntry(
                    qualifier,
                    TaskConfigManager::class,
                    taskConfigManagerCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigManagerScope = module
                val taskConfigManagerFactory = SingleInstanceFactory(taskConfigManagerDef)
                taskConfigManagerScope.register(taskConfigManagerFactory)

                val taskConfigLoaderCreate = AppDefinitions.TaskConfigLoaderDefinition()
                val taskConfigLoaderDef = BeanEntry(
                    qualifier,
                    TaskConfigLoader::class,
                    taskConfigLoaderCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigLoaderScope = module
                val taskConfigLoaderFactory = SingleInstanceFactory(taskConfigLoaderDef)
                taskConfigLoaderScope.register(taskConfigLoaderFactory)



                val createTaskDao = ContextMergeLambda(3)
                val taskDaoDef = BeanEntry(
                    qualifier,
                    TaskDao::class,
                    createTaskDao,
                    BeanKind.Factory,
                    defaultProperties_
                )

                // FactoryInstanceFactory builds a fresh TaskDao on every resolution, so no DAO
                // instance is shared between callers.
                val taskDaoFactory =
                    FactoryInstanceFactory(taskDaoDef)
                module.register(taskDaoFactory)

                val configManagerViewModelCreate = AppDefinitions.ConfigManagerViewModelDefinition()
                val configManagerViewModelDef = BeanEntry(
                    qualifier,
                    ConfigManagerViewModel::class,
                    configManagerViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val configManagerViewModelScope = module
                // Like the other view models, a new instance is created on each lookup.
                val configManagerViewModelFactory =
                    FactoryInstanceFactory(configManagerViewModelDef)
                configManagerViewModelScope.register(configManagerViewModelFactory)



                val mainViewModelCreate = AppDefinitions.MainViewModelDefinition()
                val mainViewModelDef = BeanEntry(
                    qualifier,
                    MainViewModel::class,
                    mainViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val mainViewModelScope = module
                val mainViewModelFactory =
                    FactoryInstanceFactory(mainViewModelDef)
                mainViewModelScope.register(mainViewModelFactory)



                val editorViewModelCreate = AppDefinitions.EditorViewModelDefinition()
                val editorViewModelDef = BeanEntry(
                    qualifier,
                    EditorViewModel::class,
                    editorViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val editorViewModelScope = module
                val editorViewModelFactory =
                    FactoryInstanceFactory(editorViewModelDef)
                editorViewModelScope.register(editorViewModelFactory)






                val appLaunchManagerViewModelCreate = AppDefinitions.AppLaunchManagerViewModelDefinition()
                val appLaunchManagerViewModelDef = BeanEntry(
                    qualifier,
                    AppLaunchManagerViewModel::class,
                    appLaunchManagerViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val appLaunchManagerViewModelScope = module
                val appLaunchManagerViewModelFactory =
                    FactoryInstanceFactory(appLaunchManagerViewModelDef)
                appLaunchManagerViewModelScope.register(appLaunchManagerViewModelFactory)





                val skinViewModelCreate = AppDefinitions.SkinViewModelDefinition()
                val skinViewModelDef = BeanEntry(
                    qualifier,
                    SkinViewModel::class,
                    skinViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val skinViewModelScope = module
                val skinViewModelFactory =
                    FactoryInstanceFactory(skinViewModelDef)
                skinViewModelScope.register(skinViewModelFactory)






                val billingViewModelCreate = AppDefinitions.BillingViewModelDefinition()
                val billingViewModelDef = BeanEntry(
                    qualifier,
                    BillingViewModel::class,
                    billingViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val billingViewModelScope = module
                val billingViewModelFactory =
                    FactoryInstanceFactory(billingViewModelDef)
                billingViewModelScope.register(billingViewModelFactory)




                val settingsViewModelCreate = AppDefinitions.SettingsViewModelDefinition()
                val settingsViewModelDef = BeanEntry(
                    qualifier,
                    SettingsViewModel::class,
                    settingsViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val settingsViewModelScope = module
                val settingsViewModelFactory =
                    FactoryInstanceFactory(settingsViewModelDef)
                settingsViewModelScope.register(settingsViewModelFactory)




                val taskViewModelCreate = AppDefinitions.TaskViewModelDefinition()
                val taskViewModelDef = BeanEntry(
                    qualifier,
                    TaskViewModel::class,
                    taskViewModelCreate,
                    BeanKind.Factory,
                    defaultProperties_
                )
                val taskViewModelScope = module
                val taskViewModelFactory =
                    FactoryInstanceFactory(taskViewModelDef)
                taskViewModelScope.register(taskViewModelFactory)

                return Unit
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                // COUNT(*) returns exactly one row, even on an empty table. The zero fallback only
                // covers a step that yields no row.
                val statement = connection.prepare("SELECT COUNT(*) FROM tasks")
                try {
                    val i: Int
                    if (statement.step()) {
                        // A count larger than Int.MAX_VALUE would wrap when narrowed to Int.
                        i = statement.getLong(0).toInt()
                    } else {
                        i = 0
                    }
                    return Integer.valueOf(i)
                } finally {
                    // The statement is closed even if step or getLong throws.
                    statement.close()
                }
            }
            else -> {
                val connection = p1 as SQLiteConnection
                // MAX over an empty table yields one row holding NULL, which is mapped to null.
                // With ids 3, 7 and 12 the result is 12.
                val statement = connection.prepare("SELECT MAX(id) FROM tasks")
                try {
                    // Both checks are needed: step() can report no row, and the single row can
                    // hold NULL.
                    if (statement.step() && !statement.isNull(0)) {
                        return Integer.valueOf(statement.getLong(0).toInt())
                    } else {
                        return null
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }
}
