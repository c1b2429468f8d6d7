/*
 * Lets the user choose when a run stops: after a number of cycles, after a total time, or never.
 * The constructor derives the starting mode and fallback values, and initViews draws them. Click
 * listeners, StopAfterClickListener and StopAfterResultCallback then change runMode, cycles and
 * the radio buttons. onResult takes a cycle count and a DurationInfo.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.StopAfterBinding
import com.ga.speed.automatictap.autoclicker.clicker.RunMode
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.lorrofen.okauto.model.DurationInfo
import java.util.concurrent.TimeUnit
import util.RunLoopUtils

/**
 * cycles and targetDuration are only starting values; the dialog keeps its working state in the
 * cycles and duration properties.
 */
class StopAfterDialog(
    val mContext: Context, cycles: Long,
    targetDuration: DurationInfo, val onResult: (Long, DurationInfo) -> Any?
) : BaseViewBindDialog<StopAfterBinding>(mContext, StopAfterBindingInflater) {

    /**
     * Inflates the stop-after layout by checking nine child IDs in order, throwing with the name
     * of the first missing one.
     */
    object StopAfterBindingInflater : (LayoutInflater) -> StopAfterBinding {
        override fun invoke(inflater: LayoutInflater): StopAfterBinding {
            val rootView =
                inflater.inflate(R.layout.dialog_float_menu_stop_after_layout, null, false)
            var id = R.id.lineCyclesNumber
            val lineCyclesNumber = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (lineCyclesNumber != null) {
                // The root cast happens only after the first child is found, so a missing
                // lineCyclesNumber is reported before any cast failure.
                val root = (rootView as LinearLayout)
                id = R.id.lineStopOfTime
                val lineStopOfTime = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (lineStopOfTime != null) {
                    id = R.id.rbCyclesNumber
                    val rbCyclesNumber = ViewBindings.findChildViewById<RadioButton>(rootView, id)
                    if (rbCyclesNumber != null) {
                        id = R.id.rbIndefinitelyRun
                        val rbIndefinitelyRun = ViewBindings.findChildViewById<RadioButton>(rootView, id)
                        if (rbIndefinitelyRun != null) {
                            id = R.id.rbTotalTime
                            val rbTotalTime = ViewBindings.findChildViewById<RadioButton>(rootView, id)
                            if (rbTotalTime != null) {
                                id = R.id.tvCancel
                                val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (tvCancel != null) {
                                    id = R.id.tvConfirm
                                    val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (tvConfirm != null) {
                                        id = R.id.tvCyclesNumber
                                        val tvCyclesNumber = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvCyclesNumber != null) {
                                            id = R.id.tvRunTime
                                            val tvRunTime = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (tvRunTime != null) {
                                                return StopAfterBinding(
                                                    root, lineCyclesNumber, root, lineStopOfTime,
                                                    rbCyclesNumber, rbIndefinitelyRun, rbTotalTime,
                                                    tvCancel, tvConfirm, tvCyclesNumber, tvRunTime
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A required child view is missing from the layout
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * A duration of zero or less counts as unset and is replaced by a default. For example,
     * durationMs 0 gives 10000 ms in seconds, while 30000 keeps the caller's own object.
     */
    val duration: DurationInfo =
        if (targetDuration.durationMs <= 0) {
            DurationInfo(10 * 1000L, TimeUnit.SECONDS) // 10 seconds 默认
        } else {
            targetDuration
        }
    var cycles: Long = cycles
    var runMode: RunMode

    init {
        // The mode is chosen from the raw arguments before any defaults apply. Cycles 5 gives
        // RUN_CYCLES_NUMBER even when a duration is set; cycles 0 with 30000 ms gives
        // RUN_TOTAL_TIME; both at zero or less give RUN_INDEFINITELY.
        runMode = if (cycles > 0) {
            RunMode.RUN_CYCLES_NUMBER
        } else if (targetDuration.durationMs > 0) {
            RunMode.RUN_TOTAL_TIME
        } else {
            RunMode.RUN_INDEFINITELY
        }
        // This runs after the mode is chosen, so the default of 10 only fills the display and
        // never selects cycles mode by itself.
        if (cycles <= 0) {
            this.cycles = 10 // 默认
        }
    }

    /**
     * StopAfterResultCallback calls this again after changing cycles or the mode. Each call
     * overwrites all three radio states and both texts from the current fields.
     */
    override fun initViews() {
        this.binding.rbIndefinitelyRun.isChecked = this.runMode == RunMode.RUN_INDEFINITELY
        this.binding.rbTotalTime.isChecked = this.runMode == RunMode.RUN_TOTAL_TIME
        this.binding.rbCyclesNumber.isChecked = this.runMode == RunMode.RUN_CYCLES_NUMBER
        // The count is shown as the number followed by a localized suffix, for example 10 followed
        // by the text_number_of_times string.
        binding.tvCyclesNumber.text = "${cycles}${mContext.getString(R.string.text_number_of_times)}"
        binding.tvRunTime.text = RunLoopUtils.formatDuration(this.duration, mContext)
    }

    override fun initListeners() {
        this.binding.rbIndefinitelyRun.setOnClickListener(DialogClickListener(this, 0))
        this.binding.rbTotalTime.setOnClickListener(DialogClickListener(this, 1))
        // StopAfterClickListener kinds used here: 0 selects the clicked mode, 1 opens the
        // cycle-count input, and 2 dismisses the dialog.
        this.binding.rbCyclesNumber.setOnClickListener(StopAfterClickListener(this, 0))
        this.binding.lineStopOfTime.setOnClickListener(DialogClickListener(this, 2))
        this.binding.lineCyclesNumber.setOnClickListener(StopAfterClickListener(this, 1))
        this.binding.tvConfirm.setOnClickListener(DialogClickListener(this, 3))
        this.binding.tvCancel.setOnClickListener(StopAfterClickListener(this, 2))
    }

    /**
     * Clears all three buttons, then checks only the one matching v and sets runMode to match. Any
     * view other than rbTotalTime or rbCyclesNumber falls through to indefinite mode.
     */
    fun selectRunMode(v: View) {
        this.binding.rbIndefinitelyRun.isChecked = false
        this.binding.rbTotalTime.isChecked = false
        this.binding.rbCyclesNumber.isChecked = false
        runMode = if (v.id == binding.rbTotalTime.id) {
            this.binding.rbTotalTime.isChecked = true
            RunMode.RUN_TOTAL_TIME
        } else if (v.id == binding.rbCyclesNumber.id) {
            this.binding.rbCyclesNumber.isChecked = true
            RunMode.RUN_CYCLES_NUMBER
        } else {
            this.binding.rbIndefinitelyRun.isChecked = true
            RunMode.RUN_INDEFINITELY
        }
    }
}
