/*
 * Shows a bottom sheet where the user picks an installed app from a four-column grid for the task
 * in selectedApp, which must be set before setupViews runs. setupViews builds the adapter and
 * registers the appList observer before asking the view model to load, so the loaded list reaches
 * the adapter and hides the spinner. Item taps and the confirm button go to outside handlers that
 * receive this fragment.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import app.adapter.AppSelectAdapter
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import carbon.widget.ActionClickListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.activity.ItemClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.AppLaunchManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigManagerViewModel
import app.binding2.AppSelectDialogBinding
import entity.TaskEntity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSelectDialogFragment :
    BaseBindingBottomSheetDialogFragment<AppSelectDialogBinding>(
        AppSelectBindingInflater
    ) {

    object AppSelectBindingInflater : Function1<LayoutInflater, AppSelectDialogBinding> {
        override fun invoke(p1: LayoutInflater): AppSelectDialogBinding =
            AppSelectDialogBinding.inflate(p1)
    }

    val appViewModel: AppLaunchManagerViewModel by viewModel()
    /**
     * Kept as the Lazy itself rather than delegated, so the view model is created only when its
     * value is read.
     */
    val secondViewModel: Lazy<ConfigManagerViewModel> = viewModel()

    var selectedApp: TaskEntity? = null

    /**
     * The package the config is bound to on confirm; starts as the config's current one (set in
     * setupViews, after selectedApp is assigned) and follows the tapped app.
     */
    var packageName: String? = null

    var adapter: AppSelectAdapter? = null

    override fun setupViews() {
        packageName = selectedApp?.pName
        (binding!!.rvAppSelectList.layoutParams).height = ScreenUtils.getScreenHeight() / 2

        binding!!.rvAppSelectList.layoutManager = context?.let {
            QuickGridLayoutManager(it, 4)
        }
        binding!!.rvAppSelectList.setHasFixedSize(true)
        binding!!.rvAppSelectList.setItemViewCacheSize(20)
        // With no item animator, submitList updates redraw without change animations.
        binding!!.rvAppSelectList.itemAnimator = null
        adapter = AppSelectAdapter().also {
            it.selectedIndex = -1
        }
        binding!!.rvAppSelectList.adapter = adapter
        binding!!.proLoading.visibility = View.VISIBLE
        appViewModel.appList.observe(this) {
            binding!!.proLoading.visibility = View.GONE
            adapter?.submitList(it)
        }

        // Without a context the load is skipped and the spinner stays visible, since only the
        // observer hides it.
        appViewModel.getAppList(context ?: return)
    }

    override fun setupObservers() {
        // adapter is assigned in setupViews; if that has not run yet, no item listener is
        // attached.
        adapter?.setOnItemClickListener(
            ItemClickHandler(
                this, 2
            )
        )
        binding?.tvConfirm?.setOnClickListener(ActionClickListener(this, 26))
    }

    // Puts the currently selected app ahead of the others
    inner class SelectedFirstComparator : Comparator<Any> {
        /**
         * true counts as greater than false, and the arguments are swapped so the selected app
         * sorts first: obj1 selected and obj2 not gives compareValues(false, true) < 0. Both
         * arguments must be AppManagerModel or the cast throws.
         */
        override fun compare(obj1: Any, obj2: Any): Int {
            val obj1Selected = (obj1 as AppManagerModel).packageName == selectedApp?.pName
            val obj2Selected = (obj2 as AppManagerModel).packageName == selectedApp?.pName
            return compareValues(obj2Selected, obj1Selected)
        }
    }

}
