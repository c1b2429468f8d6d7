package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taskconfig.TaskConfigRepository
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import kotlinx.coroutines.launch

/**
 * The app manager's list: the installed apps, each with the config it is bound to.
 */
class AppLaunchManagerViewModel(val repository: TaskConfigRepository) : ViewModel() {

    /** The installed apps with their bindings; set once loaded. */
    val appList: LiveData<List<AppManagerModel>> = repository.appList

    /** Loads the installed apps and their bindings into appList. */
    fun getAppList(context: Context) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            LoadAppListTask.loadAppList(appContext, this@AppLaunchManagerViewModel)
        }
    }
}
