package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

/**
 * Taps on the portrait panel of the multi-target mode (bound in FloatMenuBinder2): 2 adds a sync
 * slide, 3 opens settings, 4 goes back home, 5 adds a click, 6 adds a slide, 7 removes the last
 * step, any other kind shows or hides the targets.
 */
class FloatMenuClickHandler(private val panel: FloatMultiPanel, private val kind: Int) : (Any) -> Unit {

    override fun invoke(view: Any) {
        when (kind) {
            2 -> panel.addSyncSlide()
            3 -> panel.showSettings()
            4 -> panel.backToHome()
            5 -> panel.addClickAction()
            6 -> panel.addSlideAction()
            7 -> panel.removeClickAction()
            else -> panel.toggleTargets()
        }
    }
}
