package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.RunMode
import com.lorrofen.okauto.model.DurationInfo

/**
 * actionId picks the behaviour. 0 and 1 select a run mode from the clicked view, 2 opens the
 * total-time editor, and any other value confirms the current settings.
 */
class DialogClickListener(val dialog: StopAfterDialog, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                dialog.selectRunMode(v!!)
            }

            1 -> {
                dialog.selectRunMode(v!!)
            }

            2 -> {
                // The content stays hidden while the editor is open. It is shown again on a result
                // and on dismissal, so it returns however the editor closes.
                dialog.binding.lineContent.visibility = View.INVISIBLE
                val editDialog = DurationEditDialog(
                    mContext = dialog.mContext,
                    titleResId = R.string.text_run_total_time,
                    actionDescResId = R.string.text_run_total_time_desc,
                    duration = dialog.duration,
                    resultCallback = object : DurationEditDialog.DurationResultCallback {
                        override fun onResult(enable: Boolean, duration: DurationInfo) {
                            dialog.binding.lineContent.visibility = View.VISIBLE
                            if (enable) {
                                // Only an enabled result is forwarded, and cycles stay unchanged.
                                dialog.onResult(dialog.cycles, duration)
                            }
                        }
                    }
                )
                editDialog.setOnDismissListener {
                    dialog.binding.lineContent.visibility = View.VISIBLE
                }
                editDialog.show()
            }

            else -> {
                dialog.dismiss()
                val duration = dialog.duration
                // Only the setting for the selected mode is kept. Total time clears cycles, cycle
                // count clears the duration, and any other mode clears both.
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
                dialog.onResult(dialog.cycles, duration)
            }
        }
    }
}
