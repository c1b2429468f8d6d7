package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import app.util.AndroidUtils
import app.task.FloatWindow2
import windowcallback.FloatWindowCallback

/**
 * mode decides the type target is cast to: 0 FloatMultiPanel, 1 ActionRunner, 2
 * FloatControlManager, anything else FloatMenuRunner. A mismatched target throws
 * ClassCastException.
 */
class FloatPanelCallback(
    val target: RunnerBase,
    val window: FloatWindow2,
    val mode: Int
) : FloatWindowCallback() {

    override fun onOrientationChanged(orientation: Int) {
        when (mode) {
            2 -> {
                super.onOrientationChanged(orientation)
                val manager = target as FloatControlManager
                val rotation = manager.miniPanelBinding.rootFrame.rotation
                // In mode 2, rootFrame.rotation holds the edge rotation saved when minimized,
                // as set in onEdgeStateChanged. A value of 0 means nothing is saved, so the panel
                // is placed by screen size.
                if (rotation == 0.0f) {
                    // Orientation 2 (landscape) uses the long screen side, any other orientation
                    // the short one. The sides are cached by length, so they hold in either
                    // orientation.
                    val screenSize = if (orientation == 2) AndroidUtils.longSide else AndroidUtils.shortSide
                    window.postDelayed(
                        DispatchRunnable(screenSize, 0, window),
                        200
                    )
                } else {
                    window.postDelayed(ResetRunnable(window, 3), 200)
                }
            }
            else -> super.onOrientationChanged(orientation)
        }
    }


    override fun onWindowAdded() {
        when (mode) {
            0, 1, 3 -> {
                // The margin only applies while the mini float menu is enabled
                window.edgeMargin = if (
                    (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) &&
                    PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false)
                ) {
                    10
                } else {
                    0
                }
            }
            else -> Unit
        }
    }

    /**
     * final, so subclasses cannot change how each mode forwards edge changes.
     */
    final override fun onEdgeStateChanged(
        rotation: Float,
        x: Float,
        y: Float,
        isMinimized: Boolean
    ) {
        when (mode) {
            0 -> {
                (target as FloatMultiPanel).toggleMiniPanel(rotation, y, isMinimized)
            }
            1 -> {
                (target as ActionRunner).setPanelState(rotation, y, isMinimized)
            }
            2 -> {
                val manager = target as FloatControlManager
                // Expanding resets the mini panel. Minimizing stores the edge's rotation, which
                // onOrientationChanged reads back.
                if (!isMinimized) {
                    manager.updateMiniPanel(0.0f, 0.0f, false)
                } else {
                    manager.miniPanelBinding.rootFrame.rotation = rotation
                }
            }
            else -> {
                (target as FloatMenuRunner).setPanelState(rotation, y, isMinimized)
            }
        }
    }


    /**
     * Modes 0, 1 and 3 need ads disabled by policy or by the user, and the preference defaults to
     * false. Other modes defer to the base class.
     */
    override fun isMiniMenuEnabled(): Boolean {
        return when (mode) {
            0, 1, 3 -> {
                if (
                    AdUtils.adsDisabledByPolicy ||
                    AdUtils.adsDisabledByUser
                ) PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false)
                else false
            }
            else -> super.isMiniMenuEnabled()
        }
    }

}
