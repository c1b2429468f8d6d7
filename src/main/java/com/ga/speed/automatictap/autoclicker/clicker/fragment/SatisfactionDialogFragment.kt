package com.ga.speed.automatictap.autoclicker.clicker.fragment

import androidx.room.r_2
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogSatisfactionLayoutBinding

/**
 * Both choices only close the dialog; neither answer is recorded or passed to listener here.
 */
class SatisfactionDialogFragment : BaseBindingDialogFragment<DialogSatisfactionLayoutBinding>(SatisfactionBindingInflater, false) {

    var listener: r_2? = null

    override fun initData() {}

    override fun setupObservers() {
        binding!!.lineSatisfaction.setOnClickListener {
            dismissSafely()
        }

        binding!!.lineNotSatisfaction.setOnClickListener {
            dismissSafely()
        }
    }
}
