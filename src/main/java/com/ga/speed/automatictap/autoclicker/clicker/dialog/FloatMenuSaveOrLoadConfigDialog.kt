/*
 * Shows a two-page dialog for saving the given task or loading a saved config, using a ViewPager2
 * whose pages are built by the inner ConfigPagerAdapter. Two tab icons follow the current page.
 * The adapter binds page 0 to the save row and page 1 to a short config list. Both pages observe
 * viewModel.configs with this dialog as lifecycle owner. Each bound holder is stored by position,
 * so the selected page and the pager can be laid out again when the page changes. Page selection
 * also swaps the tab icons and moves tabSlider.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import app.adapter.ConfigAdapter2
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.LifecycleBaseComponent
import app.binding2.ActionBinding
import app.binding2.ItemRowBinding
import app.binding2.ListBinding
import com.ga.speed.automatictap.autoclicker.clicker.activity.ListItemClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import decoration.ItemSpacingDecoration
import entity.TaskEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util2.AppUtils

class FloatMenuSaveOrLoadConfigDialog(
    val mContext: Context,
    val taskEntity: TaskEntity
) : LifecycleBaseComponent<ActionBinding> (mContext, ConfigBindingInflater), KoinComponent {

    /**
     * Created in initViews and null before it, so every read from it goes through safe calls.
     */
    private var pagerAdapter: ConfigPagerAdapter? = null

    /**
     * Told the name under which the task was saved.
     */
    val onTipSelected: (String) -> Unit = {}

    val viewModel: ConfigViewModel by inject()

    override fun initViews() {
        // Posted rather than run at once, so it runs once the slider is attached and laid out; the
        // save tab matches START_TAB below.
        binding.tabSlider.post { binding.tabSlider.selectTab(binding.ivTabSave) }
        binding.ivTabLoading.post { binding.tabSlider.requestLayout() }
        pagerAdapter = ConfigPagerAdapter()
        binding.viewPage2.adapter = pagerAdapter
        binding.viewPage2.currentItem = START_TAB

        // Looks up the bound holder of the selected page. If that page has not been bound yet,
        // holders has no entry, view is null and nothing is laid out.
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val view: View? = pagerAdapter?.holders?.get(position)?.itemView
                // Posted so the relayout runs after the page's pending changes rather than inside
                // the page callback.
                view?.post {
                    updateWindowHeight(view)
                }
            }
        })
    }

    /**
     * Lays the page out again, and the pager with it, once its content changed.
     */
    fun updateWindowHeight(page: View) {
        page.requestLayout()
        binding.viewPage2.requestLayout()
    }

    companion object {
        const val START_TAB = 0
    }

    override fun initListeners() {

        // This is a second callback beside the one in initViews, and both run on every page
        // change. Index 0 marks the save tab selected, 1 marks the loading tab, and any other
        // index changes nothing.
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(tabIndex: Int) {
                when (tabIndex) {
                    0 -> {
                        binding.ivTabSave.setImageResource(R.drawable.icon_config_save_selected)
                        binding.ivTabLoading.setImageResource(R.drawable.icon_config_loading_unselected)
                        binding.tabSlider.selectTab(binding.ivTabSave)
                    }

                    1 -> {
                        binding.ivTabSave.setImageResource(R.drawable.icon_config_save_unselected)
                        binding.ivTabLoading.setImageResource(R.drawable.icon_config_loading_selected)
                        binding.tabSlider.selectTab(binding.ivTabLoading)
                    }
                }
            }
        })


        binding.ivTabSave.setOnClickListener(ConfigTabClickListener(this, 0))
        binding.ivTabLoading.setOnClickListener(MenuClickListener(this, 0))
    }

    /**
     * Pager adapter with exactly two pages, each with its own view type, so the save and loading
     * layouts are never recycled into each other.
     */
    inner class ConfigPagerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        var configListAdapter: ConfigAdapter2? = null

        // Bound holder of each page, so its view can be reached when the page is selected
        val holders = SparseArray<RecyclerView.ViewHolder>()

        /**
         * The view type equals the position, so onCreateViewHolder builds the save layout for 0
         * and the loading layout for every other value.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_float_menu_config_save, parent, false)
                    SaveViewHolder(ItemRowBinding.bind(view))
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_float_menu_config_loading, parent, false)
                    LoadingViewHolder(ListBinding.bind(view))
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder){
                is SaveViewHolder -> {
                    val binding = holder.binding
                    // Fills in the default name and binds tvSave to the current list of configs
                    // (CornerActionListener kind 0).
                    val saveRowSetup = CornerActionListener(binding, 0, this@FloatMenuSaveOrLoadConfigDialog, this)
                    viewModel.configs.observe(this@FloatMenuSaveOrLoadConfigDialog) { configs ->
                        saveRowSetup.invoke(configs)
                    }

                }
                is LoadingViewHolder -> {
                    val binding = holder.binding
                    binding.rvConfig.layoutManager = LinearLayoutManager(context)
                    // Adds the spacing only on the first bind, since a rebound holder keeps its
                    // decorations and would otherwise get the spacing twice.
                    if (binding.rvConfig.itemDecorationCount <= 0) {
                        val ctx = context
                        // Converts 10 dp to pixels, adding 0.5 so the toInt below rounds: at
                        // density 2.75, 10 × 2.75 + 0.5 = 28.0 gives 28 px. Without display
                        // metrics the density falls back to 10, giving 100 px. Without a context
                        // the spacing is 10 px.
                        val spacing = if (ctx != null) 10f * (ctx.resources?.displayMetrics?.density ?: 10f) + 0.5f else 10f
                        binding.rvConfig.addItemDecoration(
                            ItemSpacingDecoration().apply {
                                bottomSpacing = spacing.toInt()
                            }
                        )
                    }

                    // Each bind creates a fresh list adapter, which replaces the one held in
                    // configListAdapter.
                    configListAdapter = ConfigAdapter2()
                    binding.rvConfig.adapter = configListAdapter

                    configListAdapter?.setEmptyViewLayout(context, R.layout.ui_empty_two)
                    // A click loads the config and opens its app (ListItemClickHandler kind 5).
                    val itemClick = ListItemClickHandler(this@FloatMenuSaveOrLoadConfigDialog, 5)
                    configListAdapter?.setOnItemClickListener { adapter, view, position ->
                        itemClick(adapter, view, position)
                    }

                    // Only the first two configs are shown here; the full list opens through
                    // tvMoreConfig (CornerActionListener kind 1 fills the list).
                    val listUpdate = CornerActionListener(this, binding, this@FloatMenuSaveOrLoadConfigDialog)
                    viewModel.configs.observe(this@FloatMenuSaveOrLoadConfigDialog) { configs ->
                        listUpdate.invoke(configs?.take(2))
                    }
                    // Closes this dialog and opens the config manager of the main screen.
                    binding.tvMoreConfig.setOnClickListener(MenuClickListener(this@FloatMenuSaveOrLoadConfigDialog, 1))
                    binding.tvClose.setOnClickListener(ConfigTabClickListener(this@FloatMenuSaveOrLoadConfigDialog, 1))
                }
            }
            // Stored after binding and keyed by page position, so the page callback in initViews
            // can find the page's view.
            holders.put(position, holder)
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, matching the two view types built in onCreateViewHolder.
            return 2
        }

        inner class SaveViewHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {

        }

        inner class LoadingViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Shows the string resource tips in tvTips for 1500 ms, then hides it with INVISIBLE so
         * the row keeps its space. Calls in quick succession each start their own timer, so an
         * earlier call can hide a later tip before its 1500 ms are up.
         */
        fun showTips(binding: ItemRowBinding, tips: Int) {
            binding.tvTips.text = context.getString(tips)
            AppUtils.getLifecycleScope(this@FloatMenuSaveOrLoadConfigDialog).launch {
                binding.tvTips.visibility = View.VISIBLE
                delay(1500)
                binding.tvTips.visibility = View.INVISIBLE
            }

        }
    }
}
