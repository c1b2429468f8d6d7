package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

/**
 * Clicks of the UI size screen: 0 is the toolbar's reset icon (after a confirmation all sizes and
 * transparencies go back to their defaults), 1 the vertical menu tab, 2 the target tab. The
 * horizontal tab is PersonalizationTabClickListener(1).
 */
class TabClickListener(val activity: PersonalizationActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> ConfirmDialog(activity) {
                val editor = PreferenceHelper.getInstance().prefs.edit()
                for (key in SIZE_KEYS) {
                    editor.remove(key)
                }
                editor.apply()
                // The pages read the settings when they are built, so they are built again.
                activity.recreate()
            }.show()
            1 -> {
                activity.binding.ivTabV.setImageResource(R.drawable.icon_tab_v_selected)
                activity.binding.ivTabH.setImageResource(R.drawable.icon_tab_h_unselected)
                activity.binding.ivTabTarget.setImageResource(R.drawable.icon_tab_target_unselected)
                activity.binding.tabSlider.selectTab(view!!)
                activity.binding.vpUISize.currentItem = 0
            }
            else -> {
                activity.binding.ivTabV.setImageResource(R.drawable.icon_tab_v_unselected)
                activity.binding.ivTabH.setImageResource(R.drawable.icon_tab_h_unselected)
                activity.binding.ivTabTarget.setImageResource(R.drawable.icon_tab_target_selected)
                activity.binding.tabSlider.selectTab(view!!)
                activity.binding.vpUISize.currentItem = 2
            }
        }
    }

    private companion object {
        /** The settings of the three pages (menus in both orientations, targets). */
        val SIZE_KEYS = arrayOf(
            "pFloatConfigMenuSizeProgressH", "pFloatConfigMenuAlphaProgressH",
            "pFloatConfigMenuSizeProgress", "pFloatConfigMenuAlphaProgress",
            "pFloatTargetSizeProgress", "pFloatTargetAlphaProgress", "pFloatTargetNumberAlphaProgress",
            "pFloatTargetAlpha", "pFloatTargetNumberAlpha",
            "pFloatTargetSize", "pFloatTargetTextSize"
        )
    }
}
