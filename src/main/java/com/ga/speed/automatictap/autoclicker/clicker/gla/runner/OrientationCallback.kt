package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.content.res.Configuration
import app.binding2.FloatMiniPanelBinding
import app.util.AndroidUtils
import app.task.FloatWindow2
import windowcallback.FloatWindowCallback

/**
 * Binds one floating panel's orientation and drag events. A type of 0 means the runner is a
 * FloatMultiPanel, and any other value means an ActionRunner. onPanelDragged casts on that
 * basis, so a mismatch throws ClassCastException.
 */
class OrientationCallback(
    @JvmField val runner: RunnerBase,
    @JvmField val binding: FloatMiniPanelBinding,
    @JvmField val window: FloatWindow2,
    @JvmField val type: Int
) : FloatWindowCallback() {
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        // The panel is resized only while it is unrotated. A drag that left a rotation schedules
        // ResetRunnable instead. The task's last argument matches type. It runs 200 ms after
        // the base callback has handled the change.
        if (binding.rootFrame.rotation == 0.0f) {
            // Landscape passes the longer screen side and portrait the shorter. For a 1080x2340
            // display, landscape gets 2340 and portrait gets 1080.
            val size = if (orientation == Configuration.ORIENTATION_LANDSCAPE) AndroidUtils.longSide else AndroidUtils.shortSide
            window.postDelayed(DelayedPauseRunnable(window, size, if (type == 0) 0 else 1), 200L)
        } else {
            window.postDelayed(ResetRunnable(window, if (type == 0) 0 else 1), 200L)
        }
    }

    /**
     * While the drag is active, the panel only rotates to the angle. When it ends, the runner
     * resets the panel state to (0, 0, false).
     */
    override fun onPanelDragged(angle: Float, x: Float, y: Float, active: Boolean) {
        when (type) {
            0 -> {
                if (!active) {
                    (runner as FloatMultiPanel).toggleMiniPanel(0.0f, 0.0f, false)
                } else {
                    binding.rootFrame.rotation = angle
                }
            }
            else -> {
                if (!active) {
                    (runner as ActionRunner).setPanelState(0.0f, 0.0f, false)
                } else {
                    binding.rootFrame.rotation = angle
                }
            }
        }
    }
}
