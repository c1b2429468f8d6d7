package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.TaskArgCall
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import i5.SpacingItemDecoration
import app.adapter.ConfigAdapter2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding2.ConfigDialogBinding

class ConfigListFragment :
    BaseBindingDialogFragment<ConfigDialogBinding>(ConfigDialogBinding::inflate, true) {

    lateinit var configStore: TaskArgCall

    private val viewModelLazy = viewModel<ConfigViewModel>(
        ownerProducer = { this },
        extrasProducer = null,
        qualifier = null,
        parameters = null
    )
    var adapter: ConfigAdapter2? = null


    override fun setupViews() {
        val layoutManager = LinearLayoutManager(context)
        binding.rvConfig.layoutManager = layoutManager

        if (binding.rvConfig.itemDecorationCount <= 0) {
            // Without resources the density falls back to 10
            binding.rvConfig.addItemDecoration(
                SpacingItemDecoration(
                    horizontalSpace = context?.let {
                        0.5f + (it.resources?.displayMetrics?.density ?: 10f) * 10
                    }?.toInt() ?: 10,
                    verticalSpace = context?.let {
                        0.5f + (it.resources?.displayMetrics?.density ?: 10f) * 10
                    }?.toInt() ?: 10,
                ),
            )
        }

        adapter = ConfigAdapter2()
        adapter?.setAnimationEnable(false)
        binding.rvConfig.adapter = adapter
        viewModelLazy.value.configs.observe(this) { list ->
            adapter?.setData(list.first, list.second, list.third)
            if (binding.proLoading.visibility == View.VISIBLE) {
                binding.proLoading.visibility = View.GONE
            }
        }
    }

    override fun setupObservers() {
        binding.tvCreateConfig.setOnClickListener {
            configStore.call(
                ClickerOperation.CREATE_NEW_CONFIG
            )
        }
        adapter?.setOnItemClickListener { _, _, pos ->
            (binding.rvConfig.findViewHolderForLayoutPosition(pos)?.itemView?.findViewById<View>(R.id.cvClickME))?.setEnabled(
                false
            )
            configStore.call(
                ClickerOperation.SELECT_CONFIG,
                adapter?.getItem(pos),
                1
            )
        }

        binding.tvMoreConfig.setOnClickListener {
            configStore.call(
                ClickerOperation.CREATE_NEW_CONFIG_2,
                null,
                null,
            )
        }
    }

}
