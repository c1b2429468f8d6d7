/*
 * Handles clicks on task items in TabConfigFragment's list in one of two ways, chosen by kind.
 * Kind 0 runs the clicked task: unless AnalyticsManager.shouldIntercept claims the click, the task
 * is mapped by ModelMapper to a task model, handed to the clicker, and the app named by its
 * package is launched. Any other kind toggles the item's id in the fragment adapter's selectedIds
 * and then updates the dashboard. The save icon shows while anything is selected, and the label
 * shows the count or a prompt to select.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.chad.library.adapter4.BaseQuickAdapter
import taskdata.ModelMapper
import entity.TaskEntity

class TaskItemClickHandler(
    private val fragment: TabConfigFragment,
    private val kind: Int,
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when(kind) {
                0 -> {
                    val taskEntity = adapter.getItem(position) as TaskEntity
                    val context = fragment.context
                    // A detached fragment has no context, so the click is dropped.
                    if (context == null) return
                    // When shouldIntercept returns true, the task is neither set nor launched.
                    if (!AnalyticsManager.shouldIntercept(context)) {
                        // 执行脚本
                        ClickerRegistry.ClickerEvents.setTaskModel(ModelMapper.toTaskModel(taskEntity))
                        // 获取包名
                        val packageName: String = taskEntity.pName
                        // 包名
                        if (!TextUtils.isEmpty(packageName)) {
                            try {
                                val packageManager: PackageManager = context.getPackageManager()
                                // This intent is null for a package with no launcher activity or
                                // one that is not installed, and then the task model stays set but
                                // no app opens.
                                val intent = packageManager.getLaunchIntentForPackage(packageName)
                                if (intent != null) {
                                    // The launched app is another package, so it is started in a
                                    // task of its own.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            } catch (e: java.lang.Exception) {
                                // 打开失败
                            }
                        }
                    }
                }
                else -> {
                    // Toggle the multi-selection of this task
                    val item = adapter.getItem(position) as TaskEntity? ?: return
                    fragment.adapter?.let { localAdapter ->
                        val itemId = item.id
                        val selectedIds = localAdapter.selectedIds
                        // Each click flips membership: with ids 4 and 7 selected, clicking 4 again
                        // leaves only 7 and a count of 1.
                        if (selectedIds.contains(itemId)) {
                            selectedIds.remove(itemId)
                        } else {
                            selectedIds.add(itemId)
                        }
                        // The whole list is rebound so every row can redraw its selected state.
                        localAdapter.notifyDataSetChanged()
                    }

                    // The count is read after the toggle, and a null adapter gives 0, which shows
                    // the unselected dashboard.
                    val count = fragment.adapter?.selectedIds?.size ?: 0
                    fragment.binding.run {
                        if (count > 0) {
                            dashboard.ivSaveConfig.visibility = View.VISIBLE
                            (dashboard.ivSetting as TextView).text = fragment.getString(
                                R.string.text_selected,
                                count.toString()
                            )
                        } else {
                            dashboard.ivSaveConfig.visibility = View.GONE
                            (dashboard.ivSetting as TextView).text = fragment.getString(
                                R.string.text_select_items
                            )
                        }
                    }
                }
            }
    }
}
