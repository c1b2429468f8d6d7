/*
 * Shows a duration for editing. initViews fills the title, the optional descriptions, the value
 * field and the unit spinner from the DurationInfo. initListeners keeps duration.timeUnit in step
 * with the spinner and wires cancel and confirm. The DurationInfo passed in is changed directly
 * whenever the unit changes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import app.binding2.DurationEditBinding
import com.lorrofen.okauto.model.DurationInfo
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import java.util.concurrent.TimeUnit
import util.RunLoopUtils

class DurationEditDialog(
    mContext: Context,
    val titleRes: Int,
    val descRes: Int?,
    val subDescRes: Int? = null,
    val duration: DurationInfo,
    val unitSelectable: Boolean = false,
    val valueLocked: Boolean = false,
    val onConfirm: (DurationInfo) -> Unit
) : BaseViewBindDialog<DurationEditBinding>(mContext, DurationEditBindingInflater) {
    override fun initViews() {
        this.binding.tvTitle.setText(this.titleRes)
        // Each description view is made visible and filled only when a resource ID is given;
        // otherwise it keeps its state from the layout.
        if (this.descRes != null) {
            this.binding.tvDesc.isVisible = true
            this.binding.tvDesc.setText(descRes)
        }

        if (this.subDescRes != null) {
            this.binding.tvSubDesc.isVisible = true
            this.binding.tvSubDesc.setText(subDescRes)
        }

        // Either flag alone takes this branch. The value is shown in plain milliseconds and capped
        // at six digits (at most 999999), and the spinner is fixed on index 0 and disabled.
        if (this.unitSelectable || this.valueLocked) {
            this.binding.spinnerIntervalUnit.setEnabled(false)
            binding.editDurationTime.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
            binding.editDurationTime.setText(duration.durationMs.toString())
            binding.spinnerIntervalUnit.setSelection(0)
        } else {
            binding.spinnerIntervalUnit.setEnabled(true)
            // Otherwise the number shown comes from durationUnitValue, and the spinner is placed
            // at the index RunLoopUtils.timeUnitIndex gives for the current unit.
            binding.editDurationTime.setText(duration.durationUnitValue().toString())
            binding.spinnerIntervalUnit.setSelection(RunLoopUtils.timeUnitIndex(duration.timeUnit))
        }
    }

    override fun initListeners() {
        binding.spinnerIntervalUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 1 maps to seconds, 2 to minutes, and any other position, including 0,
                // to milliseconds. Selecting a row changes only the unit, not the typed number.
                duration.timeUnit = when (position) {
                    1 -> TimeUnit.SECONDS
                    2 -> TimeUnit.MINUTES
                    else -> TimeUnit.MILLISECONDS
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        this.binding.tvCancel.setOnClickListener(carbon.widget.ActionClickListener(this, 19))
        this.binding.tvConfirm.setOnClickListener(com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener(this, 18))
    }
}
