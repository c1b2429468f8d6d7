/*
 * Dispatches a view click by the type fixed at construction: 0 and 1 pass the owning ActionPanel
 * to its primary or secondary click handler.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDurationAction

class SwitchClickListener(
    private val owner: ActionPanel,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                ActionPanel.onPrimaryClick(owner)
            }

            1 -> {
                ActionPanel.onSecondaryClick(owner)
            }

            else -> {
                // Any other type opens a dialog built from the owner's context and state, which
                // reports back through MultiTargetDurationAction type 2.
                FloatRecordStartAppDialog(
                    owner.context,
                    owner.state,
                    MultiTargetDurationAction(owner, 2)
                ).show()
            }
        }
    }
}
