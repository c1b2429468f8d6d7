/*
 * Handles clicks in the config dialog. Kind 0 switches to the save tab (page 0) and shows the save
 * icon as selected; any other kind closes the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R

class ConfigTabClickListener(val owner: FloatMenuSaveOrLoadConfigDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.binding.ivTabSave.setImageResource(R.drawable.icon_config_save_selected)
                owner.binding.ivTabLoading.setImageResource(R.drawable.icon_config_loading_unselected)
                // The slider is aligned with the clicked view v, not with a fixed tab.
                owner.binding.tabSlider.selectTab(v)
                owner.binding.viewPage2.setCurrentItem(0)
            }

            else -> {
                owner.dismiss()
            }
        }
    }
}
