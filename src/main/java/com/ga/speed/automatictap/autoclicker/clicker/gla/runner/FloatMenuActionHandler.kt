package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

/**
 * The other actions of the multi-target portrait panel (bound in FloatMenuBinder2): 2 adds a sync
 * click, 3 removes the last sync action, 4 closes, 5 opens the plus dialog, 6 saves the config,
 * 7 folds the panel, any other kind unfolds it.
 */
class FloatMenuActionHandler(private val panel: FloatMultiPanel, private val kind: Int) : (Any) -> Unit {

    override fun invoke(view: Any) {
        when (kind) {
            2 -> panel.addSyncClick()
            3 -> panel.removeLastSyncAction()
            4 -> panel.closeFloat()
            5 -> panel.showPlusDialog()
            6 -> panel.saveConfig()
            7 -> {
                panel.setPanelVisible(true)
                AnalyticsManager.logEvent("float_multi_fold", null)
            }
            else -> {
                panel.setPanelVisible(false)
                AnalyticsManager.logEvent("float_multi_unfold", null)
            }
        }
    }
}
