package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import android.view.View
import carbon.widget.ActionClickListener
import databinding.DialogAppMigrationLayoutBinding

/**
 * The `true` flag is passed through to BaseBindingDialogFragment unchanged.
 */
class AppMigrationDialog : BaseBindingDialogFragment<DialogAppMigrationLayoutBinding>(
    AppMigrationDialogBindingInflater, true
) {

    private object AppMigrationDialogBindingInflater :
        Function1<LayoutInflater, DialogAppMigrationLayoutBinding> {
        override fun invoke(p1: LayoutInflater): DialogAppMigrationLayoutBinding {
            return DialogAppMigrationLayoutBinding.inflate(p1)
        }

    }

    /**
     * setupViews requires `setting` to be assigned before the dialog shows.
     */
    override fun setupViews() {
        // Fails fast when setting was not assigned before the views are set up
        setting
        binding.tvCancel.visibility = View.VISIBLE
    }
    /**
     * Must be assigned before showing. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setting :AppSettingModel
    override fun setupObservers() {
        // Closes the notice and opens the new app's store page.
        binding.tvDownload.setOnClickListener(ActionClickListener(this, 29))
        binding.tvCancel.setOnClickListener {
        }
    }
}
