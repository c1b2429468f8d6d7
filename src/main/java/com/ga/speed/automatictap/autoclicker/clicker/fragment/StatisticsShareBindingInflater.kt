/*
 * Builds the statistics share dialog's view binding from an inflater, and
 * DialogStatisticsShareFragment passes it to BaseBindingDialogFragment as a function object.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogStatisticsShareLayoutBinding

object StatisticsShareBindingInflater : (LayoutInflater) -> DialogStatisticsShareLayoutBinding {
    override fun invoke(inflater: LayoutInflater): DialogStatisticsShareLayoutBinding {
        return DialogStatisticsShareLayoutBinding.inflate(inflater)
    }
}
