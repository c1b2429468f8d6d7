/*
 * Keeps the theme screen's tab header in step with swipes on the view pager. Page 0 marks the
 * target tab as selected and page 1 marks the float menu theme tab; in each case both icons are
 * swapped and the slider moves.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.R

class ThemeSkinPageChangeListener(
    private val activity: ThemeSkinPersonalizationActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.apply {
            // Positions other than 0 and 1 leave the header unchanged.
            when (position) {
                0 -> {
                    ivTabV.setImageResource(R.drawable.icon_tab_target_selected)
                    ivTabH.setImageResource(R.drawable.icon_tab_float_menu_theme_unselected)
                    tabSlider.selectTab(ivTabV)
                }
                1 -> {
                    ivTabV.setImageResource(R.drawable.icon_tab_target_unselected)
                    ivTabH.setImageResource(R.drawable.icon_tab_float_menu_theme_selected)
                    tabSlider.selectTab(ivTabH)
                }
            }
        }
    }
}
