// indexPrimaryType and rootScopeQualifier are Koin's @PublishedApi internals, which the module DSL's
// inline functions call; this file registers its definitions through them directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package androidx.room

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
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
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
     * Dispatches on kind and casts p1 to the type that branch expects, so a mismatched argument
     * fails with ClassCastException. Kinds 0 to 3 each have their own branch, and every other
     * value, not only 4, falls through to the MAX(id) query.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val statement = p1 as SQLiteStatement
                // step() advances the statement by one row and returns true while a row is
                // available. This branch therefore returns that Boolean, not a value read from the
                // row.
                val isLong = statement.step()
                return isLong
            }
            1 -> {
                val model = p1 as SkinModel
                return model.skinId
            }
            2 -> {
                // Fills the given Koin module in place and returns Unit, the shape a module
                // declaration lambda takes. All sixteen definitions go into this one module. No
                // instance is created here; creation functions run only when Koin later resolves a
                // type.
                val module: Module = p1 as Module
                val gaDatabaseCreate = DefinitionLambda(2)
                // This local shadows the class property kind, so inside this branch kind means
                // Kind.Singleton, not the Int that selected the branch. The first six definitions
                // use it, and the later ten pass Kind.Factory explicitly.
                val kind = Kind.Singleton
                // In Koin, the sixth BeanDefinition argument is the list of secondary types.
                // Passing this empty list means each definition can be looked up only by its
                // primary class, not by a supertype or interface.
                val defaultProperties_ = emptyList<Nothing>()
                // Every definition below uses this same root scope qualifier, so all of them
                // resolve from Koin's global scope.
                val qualifier = ScopeRegistry.rootScopeQualifier

                // The arguments are scope qualifier, primary type, named qualifier, creation
                // function, kind and secondary types. The null qualifier leaves the definition
                // unnamed, so GaDatabase is resolved by its type alone.
                val gaDatabaseDef = BeanDefinition(
                    qualifier,
                    GaDatabase::class,
                    null,
                    gaDatabaseCreate,
                    kind,
                    defaultProperties_
                )
                val gaDatabaseScope = module
                // SingleInstanceFactory runs the creation function on the first request and
                // returns that same cached instance on every later one, so every resolver gets the
                // same GaDatabase.
                val gaDatabaseFactory = SingleInstanceFactory(gaDatabaseDef)
                // indexPrimaryType stores the factory in the module's mappings under a key built
                // from the primary type, the null qualifier and the root scope. This is the step
                // the module DSL's single and factory functions perform. Without it the definition
                // exists but can never be resolved.
                gaDatabaseScope.indexPrimaryType(gaDatabaseFactory)

                // Registered with the same scope, kind and empty type list as the database; only
                // the class and the creation function differ.
                val billingDataSourceCreate = ContextMergeLambda(2)
                val billingDataSourceDef = BeanDefinition(
                    qualifier,
                    BillingDataSource::class,
                    null,
                    billingDataSourceCreate,
                    kind,
                    defaultProperties_
                )
                val billingDataSourceScope = module
                val billingDataSourceFactory = SingleInstanceFactory(billingDataSourceDef)
                billingDataSourceScope.indexPrimaryType(billingDataSourceFactory)


                // A third singleton, so one ActivityLifecycleLogger instance is cached and
                // returned for every request.
                val activityLifecycleLoggerCreate = DefinitionLambda(3)
                val activityLifecycleLoggerDef = BeanDefinition(
                    qualifier,
                    ActivityLifecycleLogger::class,
                    null,
                    activityLifecycleLoggerCreate,
                    kind,
                    defaultProperties_
                )
                val activityLifecycleLoggerScope = module
                val activityLifecycleLoggerFactory = SingleInstanceFactory(activityLifecycleLoggerDef)
                activityLifecycleLoggerScope.indexPrimaryType(activityLifecycleLoggerFactory)


                // The three task config types take their creation functions from AppDefinitions
                // rather than from the numbered lambda classes, but they register exactly like the
                // singletons above.
                val taskConfigRepositoryCreate = AppDefinitions.TaskConfigRepositoryDefinition()

                val taskConfigRepositoryDef = BeanDefinition(
                    qualifier,
                    TaskConfigRepository::class,
                    null,
                    taskConfigRepositoryCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigRepositoryScope = module
                val taskConfigRepositoryFactory = SingleInstanceFactory(taskConfigRepositoryDef)
                taskConfigRepositoryScope.indexPrimaryType(taskConfigRepositoryFactory)
                // Registration order does not decide resolution order. Koin runs each creation
                // function only when its type is first requested, so a definition can resolve
                // another one indexed after it.
                val taskConfigManagerCreate = AppDefinitions.TaskConfigManagerDefinition()

                val taskConfigManagerDef = BeanDefinition(
                    qualifier,
                    TaskConfigManager::class,
                    null,
                    taskConfigManagerCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigManagerScope = module
                val taskConfigManagerFactory = SingleInstanceFactory(taskConfigManagerDef)
                taskConfigManagerScope.indexPrimaryType(taskConfigManagerFactory)

                val taskConfigLoaderCreate = AppDefinitions.TaskConfigLoaderDefinition()
                val taskConfigLoaderDef = BeanDefinition(
                    qualifier,
                    TaskConfigLoader::class,
                    null,
                    taskConfigLoaderCreate,
                    kind,
                    defaultProperties_
                )
                val taskConfigLoaderScope = module
                val taskConfigLoaderFactory = SingleInstanceFactory(taskConfigLoaderDef)
                taskConfigLoaderScope.indexPrimaryType(taskConfigLoaderFactory)



                // TaskDao switches to Kind.Factory with a FactoryInstanceFactory. That factory
                // runs the creation function anew on each request and keeps no instance, so two
                // lookups return two TaskDao objects.
                val createTaskDao = ContextMergeLambda(3)
                val taskDaoDef = BeanDefinition(
                    qualifier,
                    TaskDao::class,
                    null,
                    createTaskDao,
                    Kind.Factory,
                    defaultProperties_
                )

                // Whether instances are cached is decided by the InstanceFactory subclass chosen
                // here. Changing a definition's Kind therefore also means changing this wrapper.
                val taskDaoFactory =
                    FactoryInstanceFactory(taskDaoDef)
                module.indexPrimaryType(taskDaoFactory)

                // Every view model from here on is a factory. Each request builds a new object
                // from its AppDefinitions function, and Koin holds no view model instance itself.
                val configManagerViewModelCreate = AppDefinitions.ConfigManagerViewModelDefinition()
                val configManagerViewModelDef = BeanDefinition(
                    qualifier,
                    ConfigManagerViewModel::class,
                    null,
                    configManagerViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val configManagerViewModelScope = module
                val configManagerViewModelFactory =
                    FactoryInstanceFactory(configManagerViewModelDef)
                configManagerViewModelScope.indexPrimaryType(configManagerViewModelFactory)



                val mainViewModelCreate = AppDefinitions.MainViewModelDefinition()
                val mainViewModelDef = BeanDefinition(
                    qualifier,
                    MainViewModel::class,
                    null,
                    mainViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val mainViewModelScope = module
                val mainViewModelFactory =
                    FactoryInstanceFactory(mainViewModelDef)
                mainViewModelScope.indexPrimaryType(mainViewModelFactory)



                val editorViewModelCreate = AppDefinitions.EditorViewModelDefinition()
                val editorViewModelDef = BeanDefinition(
                    qualifier,
                    EditorViewModel::class,
                    null,
                    editorViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val editorViewModelScope = module
                val editorViewModelFactory =
                    FactoryInstanceFactory(editorViewModelDef)
                editorViewModelScope.indexPrimaryType(editorViewModelFactory)






                // Same factory pattern: root scope, no named qualifier, and lookup by
                // AppLaunchManagerViewModel alone.
                val appLaunchManagerViewModelCreate = AppDefinitions.AppLaunchManagerViewModelDefinition()
                val appLaunchManagerViewModelDef = BeanDefinition(
                    qualifier,
                    AppLaunchManagerViewModel::class,
                    null,
                    appLaunchManagerViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val appLaunchManagerViewModelScope = module
                val appLaunchManagerViewModelFactory =
                    FactoryInstanceFactory(appLaunchManagerViewModelDef)
                appLaunchManagerViewModelScope.indexPrimaryType(appLaunchManagerViewModelFactory)





                val skinViewModelCreate = AppDefinitions.SkinViewModelDefinition()
                val skinViewModelDef = BeanDefinition(
                    qualifier,
                    SkinViewModel::class,
                    null,
                    skinViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val skinViewModelScope = module
                val skinViewModelFactory =
                    FactoryInstanceFactory(skinViewModelDef)
                skinViewModelScope.indexPrimaryType(skinViewModelFactory)






                // A factory like the other view models, so each request for BillingViewModel
                // yields a separate instance. This differs from the singletons registered at the
                // top of the branch.
                val billingViewModelCreate = AppDefinitions.BillingViewModelDefinition()
                val billingViewModelDef = BeanDefinition(
                    qualifier,
                    BillingViewModel::class,
                    null,
                    billingViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val billingViewModelScope = module
                val billingViewModelFactory =
                    FactoryInstanceFactory(billingViewModelDef)
                billingViewModelScope.indexPrimaryType(billingViewModelFactory)




                val settingsViewModelCreate = AppDefinitions.SettingsViewModelDefinition()
                val settingsViewModelDef = BeanDefinition(
                    qualifier,
                    SettingsViewModel::class,
                    null,
                    settingsViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val settingsViewModelScope = module
                val settingsViewModelFactory =
                    FactoryInstanceFactory(settingsViewModelDef)
                settingsViewModelScope.indexPrimaryType(settingsViewModelFactory)




                // Registered the same way as the other view models. Only the class and the
                // AppDefinitions function differ.
                val taskViewModelCreate = AppDefinitions.TaskViewModelDefinition()
                val taskViewModelDef = BeanDefinition(
                    qualifier,
                    TaskViewModel::class,
                    null,
                    taskViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                val taskViewModelScope = module
                val taskViewModelFactory =
                    FactoryInstanceFactory(taskViewModelDef)
                taskViewModelScope.indexPrimaryType(taskViewModelFactory)

                // ConfigViewModel is injected by the floating save/load dialog.
                val configViewModelCreate = AppDefinitions.ConfigViewModelDefinition()
                val configViewModelDef = BeanDefinition(
                    qualifier,
                    ConfigViewModel::class,
                    null,
                    configViewModelCreate,
                    Kind.Factory,
                    defaultProperties_
                )
                // Building the factory inline instead of through a local has the same effect as
                // the separate steps used above.
                module.indexPrimaryType(FactoryInstanceFactory(configViewModelDef))

                // Unit satisfies the Function1<Any?, Any?> signature, so this branch gives its
                // caller no value.
                return Unit
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                // COUNT(*) always yields exactly one row, zero for an empty table. The else branch
                // below only guards against a missing row and returns 0.
                val statement = connection.prepare("SELECT COUNT(*) FROM tasks")
                try {
                    val i: Int
                    if (statement.step()) {
                        // The count is read as a Long and narrowed with toInt, which keeps only
                        // the low 32 bits. A table of 3 rows gives 3, while a count above
                        // Int.MAX_VALUE would wrap.
                        i = statement.getLong(0).toInt()
                    } else {
                        i = 0
                    }
                    return Integer.valueOf(i)
                } finally {
                    // Closing in finally releases the prepared statement both when the value is
                    // returned and when step or getLong throws.
                    statement.close()
                }
            }
            else -> {
                val connection = p1 as SQLiteConnection
                // MAX(id) over an empty tasks table still returns one row whose column is NULL.
                // step() is therefore true, and isNull(0) is what separates an empty table from a
                // real id.
                val statement = connection.prepare("SELECT MAX(id) FROM tasks")
                try {
                    if (statement.step() && !statement.isNull(0)) {
                        // The highest id is narrowed to Int and boxed; for example, ids 1, 4 and 9
                        // give 9.
                        return Integer.valueOf(statement.getLong(0).toInt())
                    } else {
                        // Null means the table has no rows, or that no row came back.
                        return null
                    }
                } finally {
                    // The statement is closed on both the value and null paths, and when reading
                    // throws.
                    statement.close()
                }
            }
        }
    }
}
