package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.ga.speed.automatictap.autoclicker.clicker.UnlockSource
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogSatisfactionLayoutBinding

/**
 * "Satisfied" closes the dialog and passes UnlockSource.SATISFACTION to listener (ViewClickHandler
 * 0); "not satisfied" only closes it.
 */
class SatisfactionDialogFragment : BaseBindingDialogFragment<DialogSatisfactionLayoutBinding>(SatisfactionBindingInflater, false) {

    var listener: ((UnlockSource) -> Unit)? = null

    override fun initData() {}

    override fun setupObservers() {
        binding!!.lineSatisfaction.setOnClickListener(ViewClickHandler(this, 0))

        binding!!.lineNotSatisfaction.setOnClickListener {
            dismissSafely()
        }
    }
}
