/*
 * Handles clicks in StopAfterDialog. Kind 0 switches the run mode to the clicked button, kind 1
 * opens a cycle-count input dialog, and any other kind closes the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.app.Dialog
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R

class StopAfterClickListener(val owner: StopAfterDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                owner.selectRunMode(v)
            }

            1 -> {
                // The stop-after row is hidden while the count dialog is open;
                // StopAfterResultCallback with kind 0 shows it again once a count comes back.
                owner.binding.lineStopAfter.visibility = View.INVISIBLE
                val dialog: Dialog = CountInputDialog(
                    owner.mContext,
                    R.string.text_cycles_number,
                    R.string.text_cycles_number_desc,
                    null,
                    null,
                    owner.cycles,
                    1L,
                    1L,
                    StopAfterResultCallback(owner, 0)
                )
                dialog.setOnDismissListener(CancelDismissListener(owner, 1))
                dialog.show()
            }

            else -> {
                owner.dismiss()
            }
        }
    }
}
