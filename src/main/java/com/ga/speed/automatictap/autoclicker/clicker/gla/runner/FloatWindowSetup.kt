package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import app.binding2.FloatMultiBinding
import app.task.FloatWindow2
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils

/**
 * Binds the landscape (status) panel of the multi-target mode once its window is created, like
 * FloatMenuBinder does for the record panels. The panel starts hidden unless the status panel is
 * the chosen one.
 */
class FloatWindowSetup(private val panel: FloatMultiPanel) : (Any, FloatWindow2) -> Unit {

    override fun invoke(binding: Any, window: FloatWindow2) {
        val bind = binding as FloatMultiBinding
        bind.root.alpha = AnalyticsManager.landscapeAlpha()
        panel.updateLandscapeSize(true, false)
        bind.playButton.setOnClickListener(MultiActionClickListener(panel, 1))
        bind.playButton.setOnTouchListener(StopRunTouchListener(panel, 0))
        // A touch on the panel itself goes to the session, which stops a run. The pause button
        // is enabled only while a run goes on; a touch pauses it.
        bind.panel.setOnTouchListener(StopRunTouchListener(2))
        bind.pauseButton.setOnTouchListener(FloatControlTouchListener(3))
        bind.menuButton.setOnClickListener(MultiControlClickListener(panel, 4))
        bind.targetVisibilityButton.setOnClickListener(MultiActionClickListener(panel, 2))
        bind.settingsButton.setOnClickListener(MultiControlClickListener(panel, 1))
        bind.ivHCollapse.setOnClickListener(MultiControlClickListener(panel, 2))
        bind.ivHCloseOkAuto.setOnClickListener(MultiControlClickListener(panel, 0))
        bind.addSlideButton.setOnClickListener(MultiActionClickListener(panel, 3))
        bind.removeButton.setOnClickListener(MultiControlClickListener(panel, 5))
        bind.saveButton.setOnClickListener(MultiActionClickListener(panel, 0))
        bind.homeButton.setOnClickListener(MultiControlClickListener(panel, 3))
        bind.closeButton.setOnClickListener(MultiControlClickListener(panel, 0))
        window.setCallback(FloatMenuBehavior(panel, window, 0))
        // The 10 edge margin applies only when ads are off, by policy or by the user, and the
        // min-menu preference is on.
        if ((AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) &&
            PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false)
        ) {
            window.edgeMargin = 10
        }
        if (!PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
            window.collapse()
        }
        // The root stays hidden until the window has been laid out.
        bind.root.visibility = View.INVISIBLE
        window.postDelayed({ bind.root.visibility = View.VISIBLE }, 100L)
    }
}
