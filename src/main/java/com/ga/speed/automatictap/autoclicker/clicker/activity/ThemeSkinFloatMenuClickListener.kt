/*
 * Handles clicks on the theme personalization screen. Index 0 asks for confirmation in a
 * ConfirmDialog and resets the skins only if the user confirms. Any other index switches to the
 * float menu theme tab: it swaps both tab icons, moves the slider to the clicked view and shows
 * pager page 1.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog

class ThemeSkinFloatMenuClickListener(
    private val activity: ThemeSkinPersonalizationActivity,
    private val index: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (index) {
            0 -> ConfirmDialog(activity) { activity.resetSkins() }.show()
            else -> activity.binding.apply {
                ivTabV.setImageResource(R.drawable.icon_tab_target_unselected)
                ivTabH.setImageResource(R.drawable.icon_tab_float_menu_theme_selected)
                tabSlider.selectTab(view!!)
                viewPager.currentItem = 1
            }
        }
    }
}
