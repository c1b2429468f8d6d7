package di

import app.taskconfig.TaskConfigRepository
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.AppLaunchManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.BillingViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.EditorViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.MainViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SettingsViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SkinViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.TaskViewModel
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import app.task2.TaskDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import taskconfig.TaskConfigLoader
import taskconfig.TaskConfigManager

/**
 * The definitions (Scope, ParametersHolder) -> T that the app's Koin module (KoinLambda kind 2)
 * registers. Each resolves its dependencies from the scope.
 */
object AppDefinitions {

    class TaskConfigRepositoryDefinition : (Scope, ParametersHolder) -> TaskConfigRepository {
        override fun invoke(scope: Scope, params: ParametersHolder): TaskConfigRepository =
            TaskConfigRepository(scope.get(TaskDao::class, null, null))
    }

    class TaskConfigManagerDefinition : (Scope, ParametersHolder) -> TaskConfigManager {
        override fun invoke(scope: Scope, params: ParametersHolder): TaskConfigManager =
            TaskConfigManager(scope.get(TaskConfigRepository::class, null, null))
    }

    class TaskConfigLoaderDefinition : (Scope, ParametersHolder) -> TaskConfigLoader {
        override fun invoke(scope: Scope, params: ParametersHolder): TaskConfigLoader =
            TaskConfigLoader(scope.get(TaskConfigRepository::class, null, null))
    }

    class ConfigManagerViewModelDefinition : (Scope, ParametersHolder) -> ConfigManagerViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): ConfigManagerViewModel =
            ConfigManagerViewModel(
                scope.get(TaskConfigRepository::class, null, null),
                scope.get(TaskConfigManager::class, null, null)
            )
    }

    class MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel = MainViewModel()
    }

    class EditorViewModelDefinition : (Scope, ParametersHolder) -> EditorViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): EditorViewModel =
            EditorViewModel(
                scope.get(TaskConfigLoader::class, null, null),
                scope.get(TaskConfigManager::class, null, null)
            )
    }

    class AppLaunchManagerViewModelDefinition : (Scope, ParametersHolder) -> AppLaunchManagerViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): AppLaunchManagerViewModel =
            AppLaunchManagerViewModel(scope.get(TaskConfigRepository::class, null, null))
    }

    class SkinViewModelDefinition : (Scope, ParametersHolder) -> SkinViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): SkinViewModel = SkinViewModel()
    }

    class BillingViewModelDefinition : (Scope, ParametersHolder) -> BillingViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): BillingViewModel =
            BillingViewModel(scope.get(BillingDataSource::class, null, null))
    }

    class SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel =
            SettingsViewModel(scope.get(TaskConfigRepository::class, null, null))
    }

    class TaskViewModelDefinition : (Scope, ParametersHolder) -> TaskViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): TaskViewModel =
            TaskViewModel(scope.get(TaskConfigLoader::class, null, null))
    }

    class ConfigViewModelDefinition : (Scope, ParametersHolder) -> ConfigViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): ConfigViewModel =
            ConfigViewModel(
                scope.get(TaskConfigRepository::class, null, null),
                scope.get(TaskConfigManager::class, null, null)
            )
    }
}
