/*
 * Wires up the floating record panel when its window is created, picking the landscape or portrait
 * layout by type. For each layout it sets the panel's alpha and size through the runner, attaches
 * click and touch listeners that forward to the runner, and installs a window callback. It then
 * applies the stored preferences for edge margin and collapsed state. The root view stays
 * invisible until a task posted to the window shows it 100 ms later. The portrait layout also
 * measures its own root so it can place the window at the right edge before the window appears.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.Gravity
import android.view.View
import binding.FloatRecordLandscapeBinding
import binding.FloatRecordPortraitBinding
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import app.task.FloatWindow2

/**
 * Type 0 expects FloatRecordLandscapeBinding and any other type FloatRecordPortraitBinding. A binding of the wrong
 * class throws ClassCastException.
 */
class FloatMenuBinder(
    @JvmField val runner: ActionRunner,
    @JvmField val type: Int
) : Function2<Any, FloatWindow2, Unit> {
    override fun invoke(binding: Any, window: FloatWindow2) {
        when (type) {
            0 -> {
                val bind = binding as FloatRecordLandscapeBinding
                bind.contentFrame.alpha = AnalyticsManager.landscapeAlpha()
                runner.resizeLandscapePanel(true, false)
                // Buttons share listener classes and are told apart by the integer passed
                // alongside the runner.
                bind.ivRecord.setDebouncedClick(FloatPanelClickAction(runner, 0))
                bind.ivHCloseOkAuto.setOnClickListener(RecordControlClickListener(runner, 0))
                bind.ivHShowHidden.setOnClickListener(ControlClickListener(runner, 1))
                bind.ivHBackHome.setOnClickListener(ControlClickListener(runner, 2))
                bind.ivHSaveConfig.setOnClickListener(RecordControlClickListener(runner, 1))
                bind.ivHSetting.setOnClickListener(ControlClickListener(runner, 3))
                bind.ivHLaunchSolution.setOnClickListener(RecordControlClickListener(runner, 2))
                // This button has a touch listener as well as its click listener; if the touch
                // listener consumes a touch, the click listener does not fire for it.
                bind.ivHLaunchSolution.setOnTouchListener(StopRunTouchListener(runner, 1))
                bind.ivHCollapse.setOnClickListener(RecordControlClickListener(runner, 3))
                // This is the only StopRunTouchListener here built without the runner: a touch on
                // the panel itself goes to the session, which stops a run.
                bind.dashboard.setOnTouchListener(StopRunTouchListener(2))
                // The pause button is enabled only while a run goes on; a touch pauses it.
                bind.ivHPause.setOnTouchListener(FloatControlTouchListener(3))
                window.setCallback(FloatMenuBehavior(runner, window, 1))
                // The edge margin of 10 is set only when ads are off, by policy or by the user,
                // and pMinFloatMenuEnabled is true; otherwise the window keeps its current margin.
                if (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) {
                    val prefs = PreferenceHelper.instance.prefs
                    if (prefs.getBoolean("pMinFloatMenuEnabled", false)) {
                        window.edgeMargin = 10
                    }
                }
                val prefs2 = PreferenceHelper.instance.prefs
                // When pFloatMultiStatusIsShow is unset or false, the landscape panel starts
                // collapsed.
                if (!prefs2.getBoolean("pFloatMultiStatusIsShow", false)) {
                    window.collapse()
                }
                val root = bind.root
                // The root stays hidden until the delayed task shows it 100 ms later, once the
                // window has been laid out.
                root.visibility = View.INVISIBLE
                window.postDelayed({ bind.root.visibility = View.VISIBLE }, 100L)
            }
            else -> {
                val bind = binding as FloatRecordPortraitBinding
                val root = bind.root
                bind.contentFrame.alpha = AnalyticsManager.portraitAlpha()
                runner.resizePortraitPanel(false)
                bind.ivLaunchSolution.setOnClickListener(RecordControlClickListener(runner, 4))
                bind.ivLaunchSolution.setOnTouchListener(FloatControlTouchListener(runner, 4))
                bind.ivRecord.setOnClick(false, FloatPanelClickAction(runner, 1))
                bind.ivSaveConfig.setOnClick(false, RecordDialogClickAction(runner, 0))
                bind.ivSetting.setOnClick(false, FloatPanelClickAction(runner, 2))
                bind.ivShowHidden.setOnClick(false, RecordDialogClickAction(runner, 1))
                bind.ivCloseOkAuto.setOnClick(false, FloatPanelClickAction(runner, 3))
                bind.ivCollapsed.setOnClick(false, RecordDialogClickAction(runner, 2))
                bind.ivExpand.setOnClick(false, FloatPanelClickAction(runner, 4))
                bind.ivBackHome.setDebouncedClick(RecordDialogClickAction(runner, 3))
                window.setCallback(FloatPanelCallback(runner, window, 1))
                if (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) {
                    val prefs = PreferenceHelper.instance.prefs
                    if (prefs.getBoolean("pMinFloatMenuEnabled", false)) {
                        window.edgeMargin = 10
                    }
                }
                // Both specs are UNSPECIFIED, so the root is measured at its natural size before
                // the window is shown; layout then gives width and height those measured values.
                val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                root.measure(wSpec, hSpec)
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                // For a 1080x2340 screen and a 200x600 root, y = 1170 - 300 = 870 and x = 1080 -
                // 200 = 880; if the size is zero, gravity places the window instead.
                if (root.width > 0 && root.height > 0) {
                    // Pin to the right edge, vertically centred
                    window.setGravity(Gravity.START or Gravity.TOP)
                    window.setY(ScreenUtils.getScreenHeight() / 2 - root.height / 2)
                    window.setX(ScreenUtils.getScreenWidth() - root.width)
                } else {
                    window.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                }
                val prefs2 = PreferenceHelper.instance.prefs
                // Unlike the landscape branch, the portrait panel collapses when
                // pFloatMultiStatusIsShow is true.
                if (prefs2.getBoolean("pFloatMultiStatusIsShow", false)) {
                    window.collapse()
                }
                root.visibility = View.INVISIBLE
                window.postDelayed({ bind.root.visibility = View.VISIBLE }, 100L)
            }
        }
    }
}
