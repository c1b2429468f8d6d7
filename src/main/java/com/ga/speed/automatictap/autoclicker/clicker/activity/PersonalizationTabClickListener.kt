/*
 * Handles taps on the personalization screen. Action 0 closes the activity. Any other action
 * selects the horizontal tab: it swaps the three tab icons, moves the slider to the tapped view
 * and shows page 1 of vpUISize.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R

class PersonalizationTabClickListener(val activity: PersonalizationActivity, val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                activity.finish()
            }
            else -> {
                activity.binding.ivTabV.setImageResource(
                    R.drawable.icon_tab_v_unselected
                )
                activity.binding.ivTabH.setImageResource(
                    R.drawable.icon_tab_h_selected
                )
                activity.binding.ivTabTarget.setImageResource(
                    R.drawable.icon_tab_target_unselected
                )
                // This throws if onClick receives a null view.
                activity.binding.tabSlider.selectTab(view!!)
                activity.binding.vpUISize.currentItem = 0x1
            }
        }
    }

}
