package app.overlay

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog

/**
 * Rows of SyncTargetDialog. Mode 0 edits the step interval (the delay row): the dialog hides while
 * the delay editor is open and DurationUpdater mode 1 stores the values and shows it again. Any
 * other mode deletes the target: the dialog closes and the runner's removal callback takes the
 * target's index.
 */
class FieldClickListener(val dialog: SyncTargetDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.binding.rootLayout.visibility = View.INVISIBLE
                DelayEditDialog(
                    dialog.mContext,
                    dialog.stepConfig.interval,
                    dialog.stepConfig.randomInterval,
                    isSync = true,
                    onConfirm = DurationUpdater(dialog, 1)
                ).show()
            }

            else -> {
                dialog.dismiss()
                dialog.runner.invoke(dialog.index)
            }
        }
    }
}
