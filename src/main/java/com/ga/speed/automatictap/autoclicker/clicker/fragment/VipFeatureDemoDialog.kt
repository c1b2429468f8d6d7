package com.ga.speed.automatictap.autoclicker.clicker.fragment

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

/**
 * Explains a VIP-only function of the home tab to a user without VIP: key is "floating_menu",
 * "min_floating_menu" or "target_plus". "Get VIP" opens the subscription page.
 */
class VipFeatureDemoDialog(
    private val fragment: Fragment,
    private val key: String,
) {
    fun show() {
        val context = fragment.context ?: return
        val message = when (key) {
            "floating_menu" -> R.string.frag_vip_demo_floating_menu
            "min_floating_menu" -> R.string.frag_vip_demo_min_floating_menu
            else -> R.string.frag_vip_demo_target_plus
        }
        AnalyticsManager.logEvent("vip_feature_demo_$key", null)
        AlertDialog.Builder(context)
            .setTitle(R.string.frag_vip_demo_title)
            .setMessage(message)
            .setPositiveButton(R.string.frag_vip_demo_get_vip) { dialog, _ ->
                dialog.dismiss()
                SubscribeDetailsActivity.start(context)
            }
            .setNegativeButton(R.string.frag_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
