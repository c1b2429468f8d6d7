/*
 * Builds the satisfaction dialog's view binding by inflating its layout, and is passed as a
 * function object to BaseBindingDialogFragment.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogSatisfactionLayoutBinding

object SatisfactionBindingInflater : (LayoutInflater) -> DialogSatisfactionLayoutBinding {
    override fun invoke(inflater: LayoutInflater): DialogSatisfactionLayoutBinding {
        return DialogSatisfactionLayoutBinding.inflate(inflater)
    }
}
