/*
 * Handles clicks inside StopAfterDialog by actionId. Ids 0 and 1 pass the clicked view to
 * selectRunMode, and 2 opens a total-time duration editor. Any other id dismisses the dialog,
 * clears the limit the current run mode does not use, and reports cycles and duration through
 * onResult.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.RunMode

class DialogClickListener(val dialog: StopAfterDialog, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                // The view must be non-null; a null view throws from the !! operator.
                dialog.selectRunMode(v!!)
            }

            1 -> {
                dialog.selectRunMode(v!!)
            }

            2 -> {
                dialog.binding.lineStopAfter.visibility = View.INVISIBLE
                // The editor changes dialog.duration in place; a confirmed value selects total-time
                // mode (StopAfterResultCallback kind 1).
                val editDialog = DurationEditDialog(
                    dialog.mContext,
                    titleRes = R.string.text_run_total_time,
                    descRes = R.string.text_run_total_time_desc,
                    duration = dialog.duration,
                    onConfirm = StopAfterResultCallback(dialog, 1)
                )
                editDialog.setOnDismissListener(CancelDismissListener(dialog, 0))
                editDialog.show()
            }

            else -> {
                dialog.dismiss()
                val duration = dialog.duration
                // For example, with cycles 5 and 30000 ms, RUN_TOTAL_TIME reports (0, 30000 ms),
                // RUN_CYCLES_NUMBER reports (5, 0 ms), and any other mode reports (0, 0 ms).
                when (dialog.runMode) {
                    RunMode.RUN_TOTAL_TIME -> {
                        dialog.cycles = 0L
                    }

                    RunMode.RUN_CYCLES_NUMBER -> {
                        duration.durationMs = 0L
                    }

                    else -> {
                        duration.durationMs = 0L
                        dialog.cycles = 0L
                    }
                }
                // dialog.cycles is read after the zeroing above, so the reported count already
                // reflects the mode.
                dialog.onResult(dialog.cycles, duration)
            }
        }
    }
}
