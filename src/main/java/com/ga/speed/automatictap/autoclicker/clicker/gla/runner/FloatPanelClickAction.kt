/*
 * Runs one ActionRunner action chosen by kind when a panel view is clicked, ignoring the view:
 * kinds 0 and 1 open the record view, 2 opens settings, 3 runs the exit check, and others hide the
 * portrait panel.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

class FloatPanelClickAction(
    private val panel: ActionRunner,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(speedIcon: View) {
        when (kind) {
            0 -> panel.showRecordView()
            1 -> panel.showRecordView()
            2 -> panel.showSettings()
            3 -> panel.checkBeforeExit()
            else -> {
                panel.setPortraitVisible(false)
                AnalyticsManager.logEvent("float_record_unfold", null)
            }
        }
    }
}
