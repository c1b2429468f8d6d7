package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.lorrofen.okauto.model.TaskModel
import com.ga.speed.automatictap.autoclicker.clicker.activity.ListItemClickHandler
import app.adapter.ConfigAdapter2
import decoration.ItemSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding2.ConfigDialogBinding

class ConfigListFragment :
    BaseBindingDialogFragment<ConfigDialogBinding>(ConfigDialogBinding::inflate, true) {

    /**
     * Gets the picked config as a task, or null for "create a new one". Set by the caller
     * (TabHomeFragment.openFloating) before showing.
     */
    lateinit var configStore: (TaskModel?) -> Unit

    /** The FloatModeType name of the mode being opened: only its configs are listed. */
    var modeType: String? = null

    private val viewModelLazy = viewModel<ConfigViewModel>()
    var adapter: ConfigAdapter2? = null


    override fun setupViews() {
        val layoutManager = LinearLayoutManager(context)
        binding.rvConfig.layoutManager = layoutManager

        if (binding.rvConfig.itemDecorationCount <= 0) {
            // 10dp above the first card and below every card. Without a context the value is 10px.
            val space = context?.let {
                (0.5f + (it.resources?.displayMetrics?.density ?: 10f) * 10).toInt()
            } ?: 10
            binding.rvConfig.addItemDecoration(
                ItemSpacingDecoration().apply {
                    topSpacing = space
                    bottomSpacing = space
                }
            )
        }

        adapter = ConfigAdapter2()
        adapter?.animationEnable = false
        binding.rvConfig.adapter = adapter
        viewModelLazy.value.configs.observe(this) { list ->
            adapter?.setData(list.filter { it.extFloatModeType == modeType })
            if (binding.proLoading.visibility == View.VISIBLE) {
                binding.proLoading.visibility = View.GONE
            }
        }
    }

    override fun setupObservers() {
        binding.tvCreateConfig.setOnClickListener {
            dismissSafely()
            configStore(null)
        }
        adapter?.setOnItemClickListener { a, v, pos ->
            (binding.rvConfig.findViewHolderForLayoutPosition(pos)?.itemView?.findViewById<View>(R.id.cvClickME))?.setEnabled(
                false
            )
            // Closes the picker, loads the config (its mode opens through the service) and opens
            // the app it is bound to: ListItemClickHandler's kind for this picker.
            ListItemClickHandler(this, 7).invoke(a, v, pos)
        }

        // All saved configs are listed in the config tab of the main screen.
        binding.tvMoreConfig.setOnClickListener {
            dismissSafely()
            (activity as? MainActivity)?.binding?.bottomNav?.selectedItemId = R.id.tabConfigFragment
        }
    }

}
