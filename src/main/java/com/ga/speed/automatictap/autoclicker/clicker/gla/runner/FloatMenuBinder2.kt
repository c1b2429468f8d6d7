package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.Gravity
import android.view.View
import app.binding2.FloatMiniPanelBinding
import app.binding2.IncludeControlPortraitBinding
import app.task.FloatWindow2
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.setOnLongClickListenerEvent
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils

class FloatMenuBinder2(private val owner: FloatMultiPanel, private val kind: Int) : (Any, FloatWindow2) -> Unit {

    override fun invoke(p1: Any, p2: FloatWindow2) {
        when (kind) {
            0 -> {
                val miniPanelBinding = p1 as FloatMiniPanelBinding
                // Tapping anywhere on the mini panel runs owner action 5, and the mini panel
                // window is always shown.
                miniPanelBinding.root.setOnClickListener(MultiActionClickListener(owner, 5))
                p2.addCallback(OrientationCallback(owner, miniPanelBinding, p2, 0))
                p2.show()
            }

            else -> {
                val floatPanelBinding = p1 as IncludeControlPortraitBinding
                val root = floatPanelBinding.root
                floatPanelBinding.background.alpha = AnalyticsManager.portraitAlpha()
                owner.updatePortraitSize(false)
                floatPanelBinding.playButton.setOnClickListener(MultiActionClickListener(owner, 4))
                floatPanelBinding.playButton.setOnTouchListener(StopRunTouchListener(owner, 0))
                // Add click, add slide and remove use the same index for tap and long press (plus
                // dialog, save, fold); the visibility button has no long press.
                floatPanelBinding.addClickButton.setOnClick(false, FloatMenuClickHandler(owner, 5))
                floatPanelBinding.addClickButton.setOnLongClickListenerEvent(FloatMenuActionHandler(owner, 5))
                floatPanelBinding.addSlideButton.setOnClick(false, FloatMenuClickHandler(owner, 6))
                floatPanelBinding.addSlideButton.setOnLongClickListenerEvent(FloatMenuActionHandler(owner, 6))
                floatPanelBinding.removeButton.setOnClick(false, FloatMenuClickHandler(owner, 7))
                floatPanelBinding.removeButton.setOnLongClickListenerEvent(FloatMenuActionHandler(owner, 7))
                floatPanelBinding.targetVisibilityButton.setOnClick(false, FloatMenuClickHandler(owner, 8))
                floatPanelBinding.expandButton.setOnClick(false, FloatMenuActionHandler(owner, 8))
                floatPanelBinding.addSyncClickButton.setOnClick(false, FloatMenuActionHandler(owner, 2))
                floatPanelBinding.addSyncSlideButton.setOnClick(false, FloatMenuClickHandler(owner, 2))
                floatPanelBinding.removeSyncButton.setOnClick(false, FloatMenuActionHandler(owner, 3))
                floatPanelBinding.settingsButton.setOnClick(false, FloatMenuClickHandler(owner, 3))
                // The collapsed menu button closes on a debounced tap, while a long press runs a
                // different handler with index 4 (back home).
                floatPanelBinding.collapsedMenuButton.setDebouncedClick(FloatMenuActionHandler(owner, 4))
                floatPanelBinding.collapsedMenuButton.setOnLongClickListenerEvent(FloatMenuClickHandler(owner, 4))
                p2.addCallback(FloatPanelCallback(owner, p2, 0))
                // The edge offset of 10 applies only with a purchase or subscription and the
                // pMinFloatMenuEnabled preference on.
                if ((AdUtils.hasPurchase || AdUtils.hasSubscription) &&
                    PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false)
                ) {
                    p2.edgeMargin = 10
                }
                // The window is not shown yet, so the root is measured and laid out by hand to get
                // its natural size.
                root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight())
                // With zero width or height there is no size to centre on, so gravity places the
                // panel instead.
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    // Place the panel at the right edge, vertically centered
                    p2.setGravity(Gravity.START or Gravity.TOP)
                    // Integer math: if the screen is 2000 high and the root is 400 high, Y is 1000 -
                    // 200 = 800.
                    p2.setY(ScreenUtils.getScreenHeight() / 2 - root.getHeight() / 2)
                    // Subtracting the width puts the panel's right side at the screen width.
                    p2.setX(ScreenUtils.getScreenWidth() - root.getWidth())
                } else {
                    p2.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                }
                // With the pFloatMultiStatusIsShow preference the landscape status panel is the one
                // shown, so the portrait window is configured but kept hidden.
                if (PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                    p2.collapse()
                }
                // The root stays hidden until the delayed post runs, so a panel placed by fallback
                // gravity never shows before the window settles.
                root.setVisibility(View.INVISIBLE)
                // Reveal the panel once the window has been laid out
                p2.postDelayed(Runnable { floatPanelBinding.root.visibility = View.VISIBLE }, 100L)
            }
        }
    }
}
