/*
 * Index 0 closes the theme personalization screen. Any other index selects the target tab: it
 * swaps both icons, slides to the clicked view and shows pager page 0, mirroring the float menu
 * tab click.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.R

class ThemeSkinTabClickListener(
    private val activity: ThemeSkinPersonalizationActivity,
    private val index: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (index) {
            0 -> activity.finish()
            else -> activity.binding.apply {
                ivTabV.setImageResource(R.drawable.icon_tab_target_selected)
                ivTabH.setImageResource(R.drawable.icon_tab_float_menu_theme_unselected)
                tabSlider.selectTab(view!!)
                viewPager.currentItem = 0
            }
        }
    }
}
