/*
 * Routes a floating-control click to one FloatMenuRunner action chosen by kind, which is fixed at
 * construction. Kind 0 starts or stops running, depending on whether ClickerState.panel is a
 * ScriptRunningState. Kind 2 flips control.landscapeFolded and updates the landscape fold views.
 * Kinds 1 and 3 to 5 each call a single control method, and any kind outside 0 to 5 closes the
 * floating window.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import progress.ScriptRunningState
import style.StyleResolver

class FloatControlClickListener(
    private val control: FloatMenuRunner,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // While a script runs, the controller is told to stop; if no controller is
                // registered, the click does nothing.
                if (ClickerState.panel is ScriptRunningState) {
                    ClickerRegistry.controller?.stop()
                } else {
                    control.toggleRun()
                }
            }

            1 -> control.setPanelState(0f, 0f, false)
            2 -> {
                // The views are updated from the state before the toggle
                val wasFolded = control.landscapeFolded
                val folded = !wasFolded
                control.landscapeFolded = folded
                // For example, if the panel was folded, the top and bottom fold views become
                // visible, the icon becomes float_panel_h_fold and the side fold view is hidden;
                // unfolding does the reverse.
                StyleResolver.setVisible(
                    control.mFloatControlLandscapeBinding.topFold,
                    wasFolded
                )
                StyleResolver.setVisible(
                    control.mFloatControlLandscapeBinding.bottomFold,
                    wasFolded
                )
                control.mFloatControlLandscapeBinding.foldIcon.setImageResource(
                    if (wasFolded) R.drawable.float_panel_h_fold else R.drawable.float_panel_h_unfold
                )
                StyleResolver.setVisible(
                    control.mFloatControlLandscapeBinding.sideFold,
                    folded
                )
                control.onFoldChanged(wasFolded, folded)
                // This runs after the visibility changes, so the landscape window is sized to the
                // views now shown.
                control.refreshWindowSize(control.landscapeWindow)
                AnalyticsManager.logEvent("float_sync_landscape_fold", null)
            }

            3 -> control.saveConfig()
            4 -> control.showSettings()
            5 -> control.backToHome()
            else -> control.closeFloat()
        }
    }
}
