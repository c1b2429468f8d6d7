/*
 * Runs the merge of installed apps and configs on the IO dispatcher, and suspends the caller until
 * the repository has received the merged list.
 */
package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoadAppListTask {

    suspend fun loadAppList(context: Context, viewModel: AppLaunchManagerViewModel) {
        withContext(Dispatchers.IO) {
            MergeAppConfigTask.mergeAppConfig(context, viewModel)
        }
    }
}
