/*
 * Keeps the personalization tab bar in step with a ViewPager2. On each page selection it shows the
 * selected icon for the matching tab and unselected icons for the other two, then slides tabSlider
 * under that tab.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import androidx.viewpager2.widget.ViewPager2
import com.ga.speed.automatictap.autoclicker.clicker.R

class PersonalizationPageChangeListener(private val activity: PersonalizationActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 maps to ivTabV, 1 to ivTabH and 2 to ivTabTarget; any other position leaves
        // the tabs unchanged, so a new page needs its own branch here.
        when (position) {
            0 -> {
                // Each branch sets all three icons, so no selected icon is left over from the
                // previous page.
                activity.binding.ivTabV.setImageResource(R.drawable.icon_tab_v_selected)
                activity.binding.ivTabH.setImageResource(R.drawable.icon_tab_h_unselected)
                activity.binding.ivTabTarget.setImageResource(R.drawable.icon_tab_target_unselected)
                activity.binding.tabSlider.moveTo(activity.binding.ivTabV)
            }
            1 -> {
                activity.binding.ivTabV.setImageResource(R.drawable.icon_tab_v_unselected)
                activity.binding.ivTabH.setImageResource(R.drawable.icon_tab_h_selected)
                activity.binding.ivTabTarget.setImageResource(R.drawable.icon_tab_target_unselected)
                activity.binding.tabSlider.moveTo(activity.binding.ivTabH)
            }
            2 -> {
                activity.binding.ivTabV.setImageResource(R.drawable.icon_tab_v_unselected)
                activity.binding.ivTabH.setImageResource(R.drawable.icon_tab_h_unselected)
                activity.binding.ivTabTarget.setImageResource(R.drawable.icon_tab_target_selected)
                activity.binding.tabSlider.moveTo(activity.binding.ivTabTarget)
            }
        }
    }

}
