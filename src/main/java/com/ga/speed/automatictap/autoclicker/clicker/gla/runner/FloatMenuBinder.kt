package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.Gravity
import android.view.View
import binding.MultiMenuBinding
import binding.MultiMenuSideBinding
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.setClickAction
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import app.task.FloatWindow2

/**
 * Type 0 expects MultiMenuBinding and any other type MultiMenuSideBinding. A binding of the wrong
 * class throws ClassCastException.
 */
class FloatMenuBinder(
    @JvmField val runner: ActionRunner,
    @JvmField val type: Int
) : Function2<Any, FloatWindow2, Unit> {
    override fun invoke(binding: Any, window: FloatWindow2) {
        when (type) {
            0 -> {
                val bind = binding as MultiMenuBinding
                bind.background.alpha = AnalyticsManager.normalAlpha()
                runner.resizeLandscapePanel(true, false)
                bind.menuToggle.setDebouncedClick(FloatPanelClickAction(runner, 0))
                bind.playButton.setOnClickListener(RecordControlClickListener(runner, 0))
                bind.addButton.setOnClickListener(ControlClickListener(runner, 1))
                bind.removeButton.setOnClickListener(ControlClickListener(runner, 2))
                bind.saveButton.setOnClickListener(RecordControlClickListener(runner, 1))
                bind.settingsButton.setOnClickListener(ControlClickListener(runner, 3))
                bind.runButton.setOnClickListener(RecordControlClickListener(runner, 2))
                bind.runButton.setOnTouchListener(StopRunTouchListener(runner, 1))
                bind.closeButton.setOnClickListener(RecordControlClickListener(runner, 3))
                // This is the only StopRunTouchListener here built without the runner.
                bind.dragHandle.setOnTouchListener(StopRunTouchListener(2))
                window.setCallback(FloatMenuBehavior(runner, window, 1))
                // The 10 edge margin applies only when ads are off, by policy or by the user, and
                // the min-menu preference is on.
                if (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) {
                    val prefs = PreferenceHelper.instance.prefs
                    if (prefs.getBoolean("pMinFloatMenuEnabled", false)) {
                        window.edgeMargin = 10
                    }
                }
                val prefs2 = PreferenceHelper.instance.prefs
                // This branch collapses when pFloatMultiStatusIsShow is false. The side branch
                // collapses when it is true.
                if (!prefs2.getBoolean("pFloatMultiStatusIsShow", false)) {
                    window.collapse()
                }
                val root = bind.root
                // The root is hidden before the delayed task, which gets the binding 100 ms later.
                // Nothing in this method makes it visible again.
                root.visibility = View.INVISIBLE
                window.postDelayed(androidx.appcompat.widget.n0_2(bind, 13), 100L)
            }
            else -> {
                val bind = binding as MultiMenuSideBinding
                val root = bind.root
                bind.background.alpha = AnalyticsManager.dimAlpha()
                runner.resizePortraitPanel(false)
                bind.dragHandle.setOnClickListener(RecordControlClickListener(runner, 4))
                bind.dragHandle.setOnTouchListener(FloatControlTouchListener(runner, 4))
                bind.playButton.setClickAction(false, FloatPanelClickAction(runner, 1))
                bind.addButton.setClickAction(false, RecordDialogClickAction(runner, 0))
                bind.removeButton.setClickAction(false, FloatPanelClickAction(runner, 2))
                bind.saveButton.setClickAction(false, RecordDialogClickAction(runner, 1))
                bind.settingsButton.setClickAction(false, FloatPanelClickAction(runner, 3))
                bind.runButton.setClickAction(false, RecordDialogClickAction(runner, 2))
                bind.closeButton.setClickAction(false, FloatPanelClickAction(runner, 4))
                bind.menuToggle.setDebouncedClick(RecordDialogClickAction(runner, 3))
                window.setCallback(FloatPanelCallback(runner, window, 1))
                if (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) {
                    val prefs = PreferenceHelper.instance.prefs
                    if (prefs.getBoolean("pMinFloatMenuEnabled", false)) {
                        window.edgeMargin = 10
                    }
                }
                // Measuring with UNSPECIFIED gives the natural size before attachment. The layout
                // call is what makes width and height non-zero below.
                val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                root.measure(wSpec, hSpec)
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                // If measuring gives a zero size, END and CENTER_VERTICAL gravity stand in for the
                // explicit position.
                if (root.width > 0 && root.height > 0) {
                    // Pin to the right edge, vertically centred
                    window.setGravity(Gravity.START or Gravity.TOP)
                    // Both divisions are integer divisions, so odd values round down.
                    window.setY(com.blankj.utilcode.util.k_2.a() / 2 - root.height / 2)
                    window.setX(com.blankj.utilcode.util.k_2.b() - root.width)
                } else {
                    window.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                }
                val prefs2 = PreferenceHelper.instance.prefs
                if (prefs2.getBoolean("pFloatMultiStatusIsShow", false)) {
                    window.collapse()
                }
                root.visibility = View.INVISIBLE
                window.postDelayed(androidx.appcompat.widget.n0_2(bind, 14), 100L)
            }
        }
    }
}
