/*
 * Handles clicks in the config dialog. Kind 0 switches to the load tab (page 1) and shows the load
 * icon as selected. Any other kind closes the dialog and opens MainActivity with the
 * KEY_MAIN_CONFIG_MANAGER extra set to true.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R

class MenuClickListener(val owner: FloatMenuSaveOrLoadConfigDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.binding.ivTabSave.setImageResource(R.drawable.icon_config_save_unselected)
                owner.binding.ivTabLoading.setImageResource(R.drawable.icon_config_loading_selected)
                owner.binding.tabSlider.selectTab(v)
                owner.binding.viewPage2.setCurrentItem(1)
            }

            else -> {
                owner.dismiss()
                val mContext = owner.context
                try {
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("KEY_MAIN_CONFIG_MANAGER", true)
                    // FLAG_ACTIVITY_NEW_TASK allows starting an activity from a context that is
                    // not itself an activity, such as the dialog's context.
                    intent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED))
                    ActivityUtils.startActivity(intent)
                    return
                } catch (e: Exception) {
                    return
                }
            }
        }
    }
}
