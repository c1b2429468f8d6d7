/*
 * Shows installed apps in a four-column grid inside a dialog. The app list is loaded on
 * Dispatchers.IO within the supplied scope, then on Dispatchers.Main the progress view is hidden
 * and the list is submitted to the adapter. Item clicks are forwarded to a ListItemClickHandler
 * built from this dialog and 6. Confirm passes query and lastQuery to onAppSelected and then
 * dismisses; cancel only dismisses. initListeners reads the adapter that initViews creates, so if
 * it runs earlier, the adapter?. call skips the item listener.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.View
import app.adapter.StartAppAdapter
import app.binding2.DialogFloatRecordStartAppBinding
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.activity.ListItemClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AppManager
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatRecordStartAppDialog(
        mContext: Context,
        val scope: CoroutineScope,
        val onAppSelected: ((String, String) -> Any?)?
) : BaseViewBindDialog<DialogFloatRecordStartAppBinding>(
        mContext,
        FloatRecordStartAppBindingInflater
) {

    /**
     * Stays null until initViews runs.
     */
    var adapter: StartAppAdapter? = null

    /**
     * Passed unchanged as the first argument of onAppSelected on confirm; lastQuery is the second.
     */
    var query = ""
    var lastQuery = ""

    override fun initViews() {
        val layoutManager = QuickGridLayoutManager(context, 4)
        binding.rvAppList.layoutManager = layoutManager
        // Fixed size plus a 20-view cache and no item animator keep grid scrolling and list
        // updates from re-measuring or animating.
        binding.rvAppList.setHasFixedSize(true)
        binding.rvAppList.setItemViewCacheSize(20)
        binding.rvAppList.itemAnimator = null
        adapter = StartAppAdapter().apply {
            // -1 is below every list position, which starts at 0.
            selectedIndex = -1
        }
        binding.rvAppList.adapter = adapter

        // Written on the IO thread and read on Main; because withContext suspends until its block
        // ends, the write always finishes before submitList reads it.
        var appList: List<AppManagerModel> = ArrayList()
        scope.launch {
            withContext(Dispatchers.IO) {
                appList = AppManager.getInstalledApps(context)
            }
            withContext(Dispatchers.Main) {
                binding.proLoading.visibility = View.GONE
                adapter?.submitList(appList)
            }
        }
    }

    override fun initListeners() {
        val itemClick = ListItemClickHandler(this, 6)
        // The clicked adapter, view and position are passed through unchanged.
        adapter?.setOnItemClickListener { clicked, view, position -> itemClick(clicked, view, position) }
        binding.tvCancel.setDebouncedClick { dismiss() }
        binding.tvConfirm.setDebouncedClick {
            onAppSelected?.invoke(query, lastQuery)
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
