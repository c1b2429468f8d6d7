/*
 * Shows the saved click configurations as a list with a collapsible sort bar, a multi-select edit
 * mode, and file import and export of encrypted configs. createBinding assembles the nested
 * bindings by hand, and initViews wires the toolbar, the sort rows and the per-row buttons. Each
 * value from ConfigManagerViewModel's sortingMediator is handed to ConfigMenuActionHandler. The
 * sort choice lives in two preferences, selectedConfigSortingRules and configDescendingType:
 * handlers write them, updateSortingIcons redraws the bar, and SettingsViewModel.resort is then
 * called. Export writes the config field as Base64 of Gal-encrypted Gson JSON, so that field must
 * be set before exportARLauncher fires.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.ConfigAdapter
import app.binding2.DashboardBinding
import app.binding2.SortPanelBinding
import databinding.SortingBinding
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigManagerViewModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SettingsViewModel
import com.godlikeassist.galib.Gal
import com.google.android.material.appbar.AppBarLayout
import entity.TaskEntity
import config.ConfigParser
import json.GsonProvider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding is SortPanelBinding, but its sortPanel and dashboard children are built in
 * createBinding from found views rather than by a generated inflate call.
 */
class TabConfigFragment : BaseViewBindFragment<SortPanelBinding>() {

    /**
     * Null until initViews runs; every use goes through ?., so calls made before then do nothing.
     */
    var adapter: ConfigAdapter? = null

    /**
     * True while the sort bar shows all three rule rows; despite its name it tracks the sort
     * panel, not the app bar. While it is true, taps on a row's ivSelected are ignored.
     */
    var toolbarExpanded = false

    private val mainViewModel by viewModel<SettingsViewModel>()

    // Renamed on the JVM: the public getConfigViewModel() below exposes it.
    @get:JvmName("configViewModelDelegate")
    private val configViewModel by viewModel<ConfigManagerViewModel>()

    /**
     * Config written by the next export; exportConfig dereferences it with !!, so a null here ends
     * in the Failure toast.
     */
    var config: TaskEntity? = null

    /**
     * Inflates fragment_main_tab_config with no parent and wraps its children in SortingBinding
     * and DashboardBinding. Arguments are positional, so their order must match each binding's
     * constructor; a missing id throws through requireChildView.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = layoutInflater.inflate(R.layout.fragment_main_tab_config, null, false)

        val sortingRoot = root.requireChildView<View>(R.id.inSorting)
        val inSorting = SortingBinding(
            sortingRoot as LinearLayout,
            sortingRoot.requireChildView(R.id.ivAscOrDesc),
            sortingRoot.requireChildView(R.id.ivSortingFold),
            sortingRoot.requireChildView(R.id.ivSortingType),
            sortingRoot,
            sortingRoot.requireChildView(R.id.lineCreationLayout),
            sortingRoot.requireChildView(R.id.lineMoreItem),
            sortingRoot.requireChildView(R.id.lineSelectedSorting),
            sortingRoot.requireChildView(R.id.lineSortingName),
            sortingRoot.requireChildView(R.id.lineStCreationTime),
            sortingRoot.requireChildView(R.id.lineStUpdateTime),
            sortingRoot.requireChildView(R.id.lineUpdateLayout),
            sortingRoot.requireChildView(R.id.tvSortingName)
        )

        val toolbarRoot = root.requireChildView<View>(R.id.inToolbar)
        val inToolbar = DashboardBinding(
            toolbarRoot as AppBarLayout,
            toolbarRoot.requireChildView<ImageView>(R.id.ivCloseEdit),
            toolbarRoot.requireChildView<ImageView>(R.id.ivEditClose),
            toolbarRoot.requireChildView<ImageView>(R.id.ivEditDelete),
            toolbarRoot.requireChildView<ImageView>(R.id.ivVip),
            toolbarRoot.requireChildView<LinearLayout>(R.id.lineConfigManageToolbar),
            toolbarRoot.requireChildView<LinearLayout>(R.id.lineImport),
            toolbarRoot.requireChildView<LinearLayout>(R.id.lineVip),
            toolbarRoot.requireChildView<RelativeLayout>(R.id.rlConfigEditMode),
            toolbarRoot.requireChildView<TextView>(R.id.tvEditDesc),
        )

        return SortPanelBinding(
            root as LinearLayout,
            inSorting,
            inToolbar,
            root.requireChildView(R.id.proLoading),
            root.requireChildView(R.id.rvConfig)
        )
    }

    // Looks up a child of a binding root and fails the way generated view bindings do
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

    override fun initViews() {
        // The observer redraws on later rule changes; the direct call below draws the bar once
        // right away, before any value arrives.
        mainViewModel.sortingRules.observe(this, Observer {
            updateSortingIcons()
        })

        updateSortingIcons()

        binding.rvConfig.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = ConfigAdapter().apply {
            animationEnable = false
        }
        binding.rvConfig.adapter = adapter

        // The empty view needs a context; when there is none, no empty view is set and the
        // tvCreateConfig lookup below finds nothing.
        context?.let { context ->
            adapter?.setEmptyViewLayout(context, R.layout.ui_empty)
        }

        // Configs are made by opening a mode on the home tab, so "create" leads there.
        adapter?.emptyView?.findViewById<TextView>(R.id.tvCreateConfig)?.setOnClickListener {
            (activity as? MainActivity)?.binding?.bottomNav?.selectedItemId = R.id.tabHomeFragment
        }

        // The toolbar of config_toolbar_layout is DashboardBinding variant 0: lineImport is
        // contentFrame, ivEditClose ivCloseOkAuto, ivCloseEdit ivBackHome, ivEditDelete
        // ivCollapsed, lineVip ivLaunchSolution, lineConfigManageToolbar dashboardLayout,
        // rlConfigEditMode ivSaveConfig, ivVip ivExpand, tvEditDesc ivSetting.
        // Importing goes through ConfigMenuActionHandler 0, which keeps the VIP limit on imports.
        binding.dashboard.contentFrame.setDebouncedClick {
            ConfigMenuActionHandler(this, 0).invoke(null)
        }

        // ivEditClose is the edit button of the toolbar: it starts the multi-select mode.
        binding.dashboard.ivCloseOkAuto.setOnClickListener {
            setEditMode(true)
        }

        // Leaving edit mode also drops the selection, since setEditMode clears selectedIds.
        binding.dashboard.ivBackHome.setOnClickListener {
            setEditMode(false)
        }

        binding.dashboard.ivCollapsed.setOnClickListener {
            adapter?.let {
                // toList copies the selection before setEditMode clears selectedIds, so
                // deleteConfigs keeps its ids even if it runs later.
                getConfigViewModel().deleteConfigs(it.selectedIds.toList())
            }
            setEditMode(false)
        }

        binding.dashboard.ivLaunchSolution.setDebouncedClick {
            ConfigMenuActionHandler(this, 1).invoke(null)
        }

        binding.sortPanel.lineSelectedSorting.setOnClickListener {
            // Expanding makes the selected row 126dp and each option row 90dp and shows the option
            // list; a second tap calls collapseToolbar, which sets all four back to 35dp.
            if (!toolbarExpanded) {
                binding.sortPanel.ivSortingFold.setImageResource(R.drawable.more1)

                binding.sortPanel.lineSelectedSorting.layoutParams.height = SizeUtils.dp2px(126f)
                binding.sortPanel.lineStCreationTime.layoutParams.height = SizeUtils.dp2px(90f)
                binding.sortPanel.lineStUpdateTime.layoutParams.height = SizeUtils.dp2px(90f)
                binding.sortPanel.lineSortingName.layoutParams.height = SizeUtils.dp2px(90f)
                binding.sortPanel.lineMoreItem.visibility = View.VISIBLE
                toolbarExpanded = true
            } else {
                collapseToolbar()
            }
        }

        binding.sortPanel.lineStCreationTime.setDebouncedClick {
            // Rules 3, 4 and 5 are the only values written; updateSortingIcons also accepts 1 and
            // 2 and draws them like 3 and 4. The preference is written, and the bar folded, before
            // resort is called.
            PreferenceHelper.getInstance().prefs.edit().putInt("selectedConfigSortingRules", 3).apply()
            collapseToolbar()
            mainViewModel.resort()
        }

        binding.sortPanel.lineStUpdateTime.setDebouncedClick {
            PreferenceHelper.getInstance().prefs.edit().putInt("selectedConfigSortingRules", 4).apply()
            collapseToolbar()
            mainViewModel.resort()
        }

        binding.sortPanel.lineSortingName.setDebouncedClick {
            PreferenceHelper.getInstance().prefs.edit().putInt("selectedConfigSortingRules", 5).apply()
            collapseToolbar()
            mainViewModel.resort()
        }

        //顺序逆序
        binding.sortPanel.ivAscOrDesc.setOnClickListener {
            // Flips between 1 and 2; an unset key counts as 1, so the first tap stores 2.
            // updateSortingIcons is called directly instead of waiting on sortingRules.
            val preferences = PreferenceHelper.getInstance().prefs
            if (preferences.getInt("configDescendingType", 1) == 1) {
                preferences.edit().putInt("configDescendingType", 2).apply()
            } else {
                preferences.edit().putInt("configDescendingType", 1).apply()
            }
            updateSortingIcons()
            mainViewModel.resort()
        }

        // Binding an app to the config: the app select sheet.
        adapter?.addOnItemChildClickListener(R.id.ivAddApp) { a, v, position: Int ->
            ConfigItemClickHandler(this, 0).invoke(a, v, position)
        }

        //执行当前配置
        adapter?.addOnItemChildClickListener(R.id.ivRunConfig) { a, v, position: Int ->
            TaskItemClickHandler(this, 0).invoke(a, v, position)
        }

        // The "more" menu: rename, copy, delete, export (sets config, then exportARLauncher) and pin.
        adapter?.addOnItemChildClickListener(R.id.ivConfigMore) { a, v, position: Int ->
            ConfigItemClickHandler(this, 1).invoke(a, v, position)
        }

        // The selection mark (shown in edit mode only) picks or drops the row (TaskItemClickHandler 1).
        adapter?.addOnItemChildClickListener(R.id.ivSelected) { a, v, position: Int ->
            if (!toolbarExpanded) {
                TaskItemClickHandler(this, 1).invoke(a, v, position)
            }
        }

        // ConfigMenuActionHandler's list kind also shows the empty view and hides the edit button
        // and the sort bar while there is no config.
        getConfigViewModel().sortingMediator.observe(this) {
            ConfigMenuActionHandler(this, 4).invoke(it)
        }
    }

    /**
     * Registered as a property initializer, which keeps registration before the fragment starts,
     * as the Activity Result API requires. Every result, cancelled ones included, reaches
     * exportConfig on the IO dispatcher.
     */
    val exportARLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        lifecycleScope.launch(Dispatchers.IO) {
            exportConfig(result)
        }
    }

    val importARLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A result without a URI, such as from a cancelled picker, is ignored.
            if (it.data?.data != null) {
                importConfig(it.data?.data.toString())
            }
        }
    }

    /** Saves the config under its new name; the id stays, so the row is replaced. */
    fun renameConfig(config: TaskEntity, newName: String) {
        // Bumping updateAt moves the config when the list is sorted by update time.
        config.name = newName
        config.updateAt = System.currentTimeMillis()
        getConfigViewModel().addConfig(config)
    }

    fun deleteConfig(config: TaskEntity) {
        getConfigViewModel().delete(config)
    }

    fun getConfigViewModel(): ConfigManagerViewModel {
        return configViewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(isEdit: Boolean) {
        // Edit mode swaps the dashboard row for ivSaveConfig, hides the sort bar and drops the
        // list's top margin from 45dp to 0, the room the sort bar took.
        if (isEdit) {
            binding.dashboard.dashboardLayout.visibility = View.GONE
            binding.dashboard.ivSaveConfig.visibility = View.VISIBLE
            binding.sortPanel.layoutSorting.visibility = View.GONE
            val params = binding.rvConfig.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = SizeUtils.dp2px(0f)
            binding.rvConfig.layoutParams = params
        } else {
            binding.dashboard.dashboardLayout.visibility = View.VISIBLE
            binding.dashboard.ivSaveConfig.visibility = View.GONE
            binding.sortPanel.layoutSorting.visibility = View.VISIBLE
            val params = binding.rvConfig.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = SizeUtils.dp2px(45f)
            binding.rvConfig.layoutParams = params
        }

        // Each switch, on or off, empties selectedIds so no pick carries across modes; the full
        // rebind lets every row show or hide its selection mark.
        adapter?.let {
            it.selectedIds.clear()
            it.isEditMode = isEdit
            it.notifyDataSetChanged()
        }
    }

    /**
     * 1 creation time, 2 update time, 3 name, as set by updateSortingIcons; it holds 1 until the
     * first call.
     */
    var sortingType: Int = 1

    fun updateSortingIcons() {
        // Default 3 draws creation time. Example: a stored 4 shows the update-time icon and sets
        // sortingType to 2; 5 or any other unlisted value falls to the name branch with
        // sortingType 3.
        when (PreferenceHelper.getInstance().prefs.getInt("selectedConfigSortingRules", 3)) {
            1 -> {
                binding.sortPanel.ivSortingType.setImageResource(R.drawable.icon_creation_time)
                binding.sortPanel.tvSortingName.text = getString(R.string.text_creation_time)
                sortingType = 1
            }

            2 -> {
                binding.sortPanel.ivSortingType.setImageResource(R.drawable.icon_update_time)
                binding.sortPanel.tvSortingName.text = getString(R.string.text_update_time)
                sortingType = 2
            }

            3 -> {
                binding.sortPanel.ivSortingType.setImageResource(R.drawable.icon_creation_time)
                binding.sortPanel.tvSortingName.text = getString(R.string.text_creation_time)
                sortingType = 1
            }

            4 -> {
                binding.sortPanel.ivSortingType.setImageResource(R.drawable.icon_update_time)
                binding.sortPanel.tvSortingName.text = getString(R.string.text_update_time)
                sortingType = 2
            }

            else -> {
                binding.sortPanel.ivSortingType.setImageResource(R.drawable.icon_cname)
                binding.sortPanel.tvSortingName.text = getString(R.string.text_config_name)
                sortingType = 3
            }
        }

        // 1, also the default, shows icon_bottom_px; any other value shows icon_up_px.
        if (PreferenceHelper.getInstance().prefs.getInt("configDescendingType", 1) == 1) {
            binding.sortPanel.ivAscOrDesc.setImageResource(R.drawable.icon_bottom_px)
        } else {
            binding.sortPanel.ivAscOrDesc.setImageResource(R.drawable.icon_up_px)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the tab is shown, it sets dark icons on light system bars and the gaBg status bar
        // colour; the activity must be MainActivity or the cast throws.
        if (!hidden) {
            (activity as MainActivity).apply {
                val windowInsetsController =
                    WindowInsetsControllerCompat(window, window.decorView)
                windowInsetsController.isAppearanceLightStatusBars = true
                windowInsetsController.isAppearanceLightNavigationBars = true
                window.statusBarColor = this@TabConfigFragment.resources.getColor(R.color.gaBg, theme)
            }
        } else {
            // Hiding folds the sort bar so the tab reopens with it collapsed.
            collapseToolbar()
        }
    }

    override fun onPause() {
        super.onPause()
        collapseToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the ivExpand animation each time this fragment resumes.
        ImageAnimationManager.startAnimation(binding.dashboard.ivExpand as ImageView, null)
    }

    fun collapseToolbar() {
        // Returns at once when already collapsed, so the calls from pause, hide and each rule pick
        // only act on an expanded bar.
        if (!toolbarExpanded) return
        binding.sortPanel.ivSortingFold.setImageResource(R.drawable.icon_config_sx)
        binding.sortPanel.lineSelectedSorting.layoutParams.height = SizeUtils.dp2px(35f)
        binding.sortPanel.lineStCreationTime.layoutParams.height = SizeUtils.dp2px(35f)
        binding.sortPanel.lineStUpdateTime.layoutParams.height = SizeUtils.dp2px(35f)
        binding.sortPanel.lineSortingName.layoutParams.height = SizeUtils.dp2px(35f)
        binding.sortPanel.lineMoreItem.visibility = View.GONE

        toolbarExpanded = false
    }

    /**
     * Runs on the IO dispatcher from exportARLauncher. Mode "rwt" opens the chosen document for
     * writing and truncates it, so a shorter export leaves no old tail.
     */
    suspend fun exportConfig(intent: ActivityResult) {
        // With no returned URI the string becomes "null"; any exception after that lands in the
        // catch and shows Failure.
        val url = intent.data?.data.toString()
        try {
            val uri = Uri.parse(url)
            val pfd = context?.contentResolver?.openFileDescriptor(uri, "rwt")

            if (pfd == null) {
                ToastUtils.showLong("Failure")
                return
            }
            // use closes the descriptor even when serializing or encrypting throws.
            pfd.use {
                val fileOutputStream = FileOutputStream(it.fileDescriptor)
                val bufferedWriter = BufferedWriter(OutputStreamWriter(fileOutputStream, Charsets.UTF_8), 8192)
                val json = GsonProvider.gson.toJson(config!!)
                // Base64.DEFAULT wraps lines; readConfigJson decodes with the same flag.
                val b64 = Base64.encodeToString(
                    Gal.instance.value.byteArrayEncrypt(json.toByteArray(Charsets.UTF_8)),
                    Base64.DEFAULT
                )
                bufferedWriter.write(b64)
                // Closing the writer flushes its 8192-char buffer; without the close, the Base64
                // text could stay in memory and never reach the file.
                bufferedWriter.close()
                fileOutputStream.close()
            }
            ToastUtils.showShort("Success")
        } catch (e: Exception) {
            ToastUtils.showLong("Failure")
        }
    }

    /**
     * Reverses exportConfig: reads the Base64 text, decodes it, decrypts it and builds a UTF-8
     * string. With no resolver or stream it returns an empty string instead of throwing.
     */
    private suspend fun readConfigJson(uri: Uri): String {
        val contentResolver = context?.contentResolver ?: return ""
        val inputStream = contentResolver.openInputStream(uri) ?: return ""
        return inputStream.use { input ->
            BufferedReader(InputStreamReader(input, Charsets.UTF_8), 8192).use { reader ->
                val bytes = Base64.decode(reader.readText(), Base64.DEFAULT)
                val decrypted = Gal.instance.value.byteArrayDecrypt(bytes)
                String(decrypted, Charsets.UTF_8)
            }
        }
    }

    suspend fun importConfig(result: String) {
        try {
            val uri = Uri.parse(result)
            val context = context
            val pfd = context?.contentResolver?.openFileDescriptor(uri, "r")
            // Only statSize is read, then use closes the descriptor. If it could not be opened, -1
            // passes the size check and the read below decides.
            val fileLength = if (context != null && pfd != null) {
                pfd.use { it.statSize }
            } else {
                -1L
            }
            // The limit is 1048576 bytes (1024 × 1024): a 1,048,576-byte file is refused, while
            // 1,048,575 bytes goes on to be read.
            if (fileLength >= 1048576L) {
                ToastUtils.showLong("File size is too large. Maximum allowed size is 1 MB.", 1)
                return
            }

            // Callers from importARLauncher are already on IO; withContext keeps the read on IO
            // for any other caller.
            val json = withContext(Dispatchers.IO) { readConfigJson(uri) }
            val config = ConfigParser.TaskParser.parseTask(json)
            val configViewModel = getConfigViewModel()
            // Drops the id the file carried, so the saved config does not reuse the exporter's id.
            config.id = 0L
            configViewModel.addConfig(config)

            ToastUtils.showShort("Success")
        } catch (e: Exception) {
            // Any failure, from opening through parsing to saving, ends here with a single Failure
            // toast.
            e.printStackTrace()
            ToastUtils.showLong("Failure")
        }
    }
}
