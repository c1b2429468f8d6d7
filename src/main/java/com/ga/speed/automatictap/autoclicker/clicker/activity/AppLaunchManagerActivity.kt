/*
 * Shows the installed-app list in a RecyclerView under a toolbar. A loading panel stays visible
 * until the view model's appList delivers a non-null list. onReady sets up the toolbar, the
 * adapter and its item click handler, then observes appList. When a list arrives it is submitted
 * to the adapter and the panel is hidden. Loading itself is started through LoadAppListTask in the
 * view model's coroutine scope.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.AppLaunchManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.LoadAppListTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapter.AppManagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings
import app.binding2.RecyclerPanelBinding
import app.binding2.ToolbarBinding

class AppLaunchManagerActivity : BaseViewBindActivity<RecyclerPanelBinding>() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Koin's delegate resolves the view model on first access, scoped to this activity.
     */
    val viewModel by viewModel<AppLaunchManagerViewModel>()
    /**
     * Created in onReady, so each use goes through a safe call.
     */
    var adapter: AppManagerAdapter? = null

    override fun inflateBinding(): RecyclerPanelBinding {
        val view = layoutInflater.inflate(R.layout.activity_app_launch_manager, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var viewId = R.id.inToolbar
        val toolbarView = ViewBindings.findChildViewById<android.view.View>(view, viewId)
        if (toolbarView != null) {
            // The included toolbar is bound from its own root view rather than from the page root.
            val toolbar = ToolbarBinding.bindToolbar(toolbarView)
            viewId = R.id.lineLoading
            val lineLoading = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
            if (lineLoading != null) {
                viewId = R.id.rvApp
                val rvApp = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                if (rvApp != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    return RecyclerPanelBinding(view as LinearLayout, toolbar, lineLoading, rvApp)
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onReady() {
        ((binding as RecyclerPanelBinding).toolbar.titleView as TextView).text = getString(R.string.text_app_manage)
        ((binding as RecyclerPanelBinding).toolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 3))
        (binding as RecyclerPanelBinding).panel.isVisible = true
        (binding as RecyclerPanelBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AppManagerAdapter()
        (binding as RecyclerPanelBinding).recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(ListItemClickHandler(this, 0))
        // The observer is tied to this activity, so it receives values only while the activity is
        // at least started.
        viewModel.appList.observe(this) {
            // The update runs on the main thread because it touches the adapter and views.
            viewModel.viewModelScope.launch(context =
                Dispatchers.Main) {
                // A null value leaves the loading panel showing.
                if (it == null) {
                    return@launch
                }
                it?.let {
                    adapter?.submitList(it)
                }
                (binding as RecyclerPanelBinding).panel.isVisible = false
            }
        }
        // viewModelScope runs on the main dispatcher by default, and the task receives both this
        // activity and the view model.
        viewModel.viewModelScope.launch {
            LoadAppListTask.loadAppList(this@AppLaunchManagerActivity, viewModel)
        }
    }
}
