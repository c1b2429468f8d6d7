/*
 * Copies saved configuration onto the list of installed apps. For each installed app whose package
 * name matches a config entry, programmeType and configId are taken from that entry, and the whole
 * list then goes to the repository. When no installed apps are returned, nothing is written.
 */
package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import android.content.Context
import com.ga.speed.automatictap.autoclicker.clicker.manager.AppManager

object MergeAppConfigTask {

    fun mergeAppConfig(context: Context, viewModel: AppLaunchManagerViewModel) {
        val appManagerList = AppManager.getInstalledApps(context)
        if (appManagerList.isNotEmpty()) {
            val configList = AppManager.getConfigList()

            // If the config list holds duplicate package names, associateBy keeps the last entry
            // for each name.
            configList.associateBy { it.packageName }
                .let { packageNameToApp ->
                    appManagerList.forEach { appEntity ->
                        if (packageNameToApp.containsKey(appEntity.packageName)) {
                            packageNameToApp[appEntity.packageName]?.let { app ->
                                appEntity.programmeType = app.programmeType
                                appEntity.configId = app.configId
                            }
                        }
                    }
                }
            viewModel.repository.updateAppList(appManagerList)
        }
    }
}
