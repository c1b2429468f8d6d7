package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import app.binding2.FloatMiniPanelBinding
import app.util.AndroidUtils
import app.task.FloatWindow2
import windowcallback.FloatWindowCallback

/**
 * Binds one floating panel's orientation and drag events. A type of 0 means the runner is a
 * FloatMenuController, and any other value means an ActionRunner. onPanelDragged casts on that
 * basis, so a mismatch throws ClassCastException.
 */
class OrientationCallback(
    @JvmField val runner: RunnerBase,
    @JvmField val binding: FloatMiniPanelBinding,
    @JvmField val window: FloatWindow2,
    @JvmField val type: Int
) : FloatWindowCallback() {
    override fun onOrientationChanged(orientation: Int) {
        when (type) {
            0 -> {
                super.onOrientationChanged(orientation)
                // The panel is resized only while it is unrotated. A drag that left a rotation
                // schedules WindowRotatedTask instead.
                if (binding.rotateView.rotation == 0.0f) {
                    val size: Int
                    // The value 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape reuses the
                    // cached size once screenWidth is above 0. Portrait reads the display again on
                    // every call.
                    if (orientation == 2) {
                        if (AndroidUtils.screenWidth <= 0) {
                            // Cache the real screen size, longer side as width
                            val wm = AndroidUtils.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val p = Point()
                            wm.defaultDisplay.getRealSize(p)
                            val pw = p.x
                            val ph = p.y
                            if (pw > ph) {
                                AndroidUtils.screenWidth = pw
                                AndroidUtils.screenHeight = ph
                            } else {
                                AndroidUtils.screenWidth = ph
                                AndroidUtils.screenHeight = pw
                            }
                        }
                        // Landscape passes the longer side and portrait the shorter. For a
                        // 1080x2340 display, landscape gets 2340 and portrait gets 1080.
                        size = AndroidUtils.screenWidth
                    } else {
                        val wm = AndroidUtils.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val p = Point()
                        wm.defaultDisplay.getRealSize(p)
                        val pw = p.x
                        val ph = p.y
                        if (pw > ph) {
                            AndroidUtils.screenWidth = pw
                            AndroidUtils.screenHeight = ph
                        } else {
                            AndroidUtils.screenWidth = ph
                            AndroidUtils.screenHeight = pw
                        }
                        size = AndroidUtils.screenHeight
                    }
                    // The task's last argument matches type. It runs 200 ms after the base
                    // callback has handled the change.
                    window.postDelayed(WindowSizeTask(window, size, 0), 200L)
                } else {
                    window.postDelayed(WindowRotatedTask(window, 0), 200L)
                }
            }
            else -> {
                super.onOrientationChanged(orientation)
                if (binding.rotateView.rotation == 0.0f) {
                    val size: Int
                    if (orientation == 2) {
                        if (AndroidUtils.screenWidth <= 0) {
                            val wm = AndroidUtils.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val p = Point()
                            wm.defaultDisplay.getRealSize(p)
                            val pw = p.x
                            val ph = p.y
                            if (pw > ph) {
                                AndroidUtils.screenWidth = pw
                                AndroidUtils.screenHeight = ph
                            } else {
                                AndroidUtils.screenWidth = ph
                                AndroidUtils.screenHeight = pw
                            }
                        }
                        size = AndroidUtils.screenWidth
                    } else {
                        val wm = AndroidUtils.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val p = Point()
                        wm.defaultDisplay.getRealSize(p)
                        val pw = p.x
                        val ph = p.y
                        if (pw > ph) {
                            AndroidUtils.screenWidth = pw
                            AndroidUtils.screenHeight = ph
                        } else {
                            AndroidUtils.screenWidth = ph
                            AndroidUtils.screenHeight = pw
                        }
                        size = AndroidUtils.screenHeight
                    }
                    window.postDelayed(WindowSizeTask(window, size, 1), 200L)
                } else {
                    window.postDelayed(WindowRotatedTask(window, 1), 200L)
                }
            }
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
                    (runner as FloatMenuController).updatePanelState(0.0f, 0.0f, false)
                } else {
                    binding.rotateView.rotation = angle
                }
            }
            else -> {
                if (!active) {
                    (runner as ActionRunner).updatePanelState(0.0f, 0.0f, false)
                } else {
                    binding.rotateView.rotation = angle
                }
            }
        }
    }
}
