/*
 * Handles two settings events, chosen by action. Action 0 passes a String speed type to
 * applySpeedType. Any other action shows a ConfirmDialog whose confirmation runs
 * SingleOrCornerTargetSettingsProvider with action 1.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog

class SingleOrCornerTargetSettingsCallback(
    val activity: SingleOrCornerTargetSettingsActivity,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                value as String
                activity.applySpeedType(value)
            }
            else -> {
                value as ImageView
                ConfirmDialog(activity) {
                    SingleOrCornerTargetSettingsProvider(activity, 0x1).invoke()
                }.show()
            }
        }
    }

}
