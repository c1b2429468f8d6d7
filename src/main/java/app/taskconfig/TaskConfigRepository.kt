package app.taskconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.task2.TaskDao
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import entity.TaskEntity

/**
 * The view models' data source: the config table (taskDao), the sort order of the config list
 * (shared by the config tab's view models), and the installed app list of the app manager, which
 * is loaded off the main thread and published through appList.
 */
class TaskConfigRepository(val taskDao: TaskDao) {

    private val _appList = MutableLiveData<List<AppManagerModel>>()

    val appList: LiveData<List<AppManagerModel>>
        get() = _appList

    /** Publishes a freshly loaded app list; may be called from any thread. */
    fun updateAppList(list: List<AppManagerModel>) {
        _appList.postValue(list)
    }

    /**
     * The config list's sort type: 1 created desc, 2 name desc, 3 created asc, 4 name asc,
     * 5 updated desc, 6 updated asc (pinned configs always first).
     */
    val sortType = MutableLiveData(sortTypeFromSettings())

    /** The configs in the current sort order; follows both the table and sortType. */
    val sortedConfigs: LiveData<List<TaskEntity>> = Transformations.switchMap(sortType) { type ->
        when (type) {
            1 -> taskDao.observeTasksByCreatedDesc()
            2 -> taskDao.observeTasksByNameDesc()
            3 -> taskDao.observeTasksByMode0()
            4 -> taskDao.observeTasksByMode1()
            5 -> taskDao.observeTasksByMode2()
            else -> taskDao.observeTasksByUpdatedAsc()
        }
    }

    /**
     * The sort type the config tab's settings give: "selectedConfigSortingRules" (1/3 creation
     * time, 2/4 update time, other values name) and "configDescendingType" (2 descending).
     */
    fun sortTypeFromSettings(): Int {
        val prefs = PreferenceHelper.getInstance().prefs
        val descending = prefs.getInt("configDescendingType", 1) == 2
        return when (prefs.getInt("selectedConfigSortingRules", 3)) {
            1, 3 -> if (descending) 1 else 3
            2, 4 -> if (descending) 5 else 6
            else -> if (descending) 2 else 4
        }
    }
}
