/*
 * Maps a click on a sync-panel icon to a FloatMenuRunner action by kind: 0 unfolds the panel and
 * logs it, 1 goes home, 2 runs the exit check, and any other kind saves the configuration.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

class FloatSyncClickAction(
    private val control: FloatMenuRunner,
    private val kind: Int
) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        when (kind) {
            0 -> {
                control.setPanelFolded(folded = false)
                AnalyticsManager.logEvent("float_sync_unfold", null)
            }

            1 -> control.backToHome()
            2 -> control.checkBeforeExit()
            else -> control.saveConfig()
        }
    }
}
