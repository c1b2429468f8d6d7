package com.ga.speed.automatictap.autoclicker.clicker.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ConfigAdapter2
import app.binding2.DialogAppAutoOpenLayoutBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app manager's choice for one app (AppLaunchManagerActivity): which saved config starts when
 * the app opens, or none. Picking only marks the choice (programmeType, configId); confirm saves it
 * through carbon ActionClickListener 25 (VIP only: without VIP it opens the subscription page),
 * which then reports the app to onModelSaved. Cancel closes (clicker ActionClickListener 27).
 */
class AppAutoOpenDialogFragment :
    BaseBindingDialogFragment<DialogAppAutoOpenLayoutBinding>(DialogAppAutoOpenLayoutBinding::inflate, true) {

    /** The app being set up; must be set before showing. */
    var appModel: AppManagerModel? = null

    /** Called with appModel after the choice was saved. */
    var onModelSaved: ((AppManagerModel) -> Any?)? = null

    /** The choice so far; starts as the app's saved one. */
    var programmeType: ProgrammeType = ProgrammeType.NULL
    var configId: Long? = null

    private val configViewModel: ConfigViewModel by viewModel()

    var adapter: ConfigAdapter2? = null

    override fun setupViews() {
        programmeType = appModel?.programmeType ?: ProgrammeType.NULL
        configId = appModel?.configId
        binding.tvAppName.text = appModel?.appName.orEmpty()
        binding.rvConfig.layoutManager = LinearLayoutManager(context)
        adapter = ConfigAdapter2().apply { animationEnable = false }
        binding.rvConfig.adapter = adapter
        configViewModel.configs.observe(this) { list ->
            adapter?.setData(list)
            showChoice()
        }
    }

    override fun setupObservers() {
        adapter?.setOnItemClickListener { a, _, position ->
            val config = a.getItem(position) ?: return@setOnItemClickListener
            programmeType = ProgrammeType.CONFIG
            configId = config.id
            showChoice()
        }
        binding.lineNoConfig.setOnClickListener {
            programmeType = ProgrammeType.NULL
            configId = null
            showChoice()
        }
        binding.tvConfirm.setOnClickListener(carbon.widget.ActionClickListener(this, 25))
        binding.tvCancel.setOnClickListener(ActionClickListener(this, 27))
    }

    /** Shows the name of the chosen config, or nothing for "open no config". */
    fun showChoice() {
        val name = if (programmeType == ProgrammeType.CONFIG) {
            adapter?.items?.firstOrNull { it.id == configId }?.name
        } else {
            null
        }
        binding.tvSelectedConfig.text =
            if (name != null) getString(R.string.frag_auto_open_selected, name) else ""
    }
}
