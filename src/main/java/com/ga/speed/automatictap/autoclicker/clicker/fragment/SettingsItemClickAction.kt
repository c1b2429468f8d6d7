package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LifetimeMemberActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RemoveAdsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RequiredPermissionsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager

/**
 * Rows of the "mine" tab that open a screen. Kind 0: the toolbar VIP icon and 2: the toolbar VIP
 * row (subscription page); 1: remove ads; 3: lifetime VIP; 4: permissions; 5: language. The
 * screens open through MineFragment.openAdThenActivity (interstitial first), the subscription
 * page directly.
 */
class SettingsItemClickAction(
    private val fragment: MineFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0, 2 -> {
                fragment.context?.let { SubscribeDetailsActivity.start(it) }
                AnalyticsManager.logEvent("click_mine_vip", null)
            }
            1 -> fragment.openAdThenActivity(RemoveAdsActivity::class.java)
            3 -> fragment.openAdThenActivity(LifetimeMemberActivity::class.java)
            4 -> fragment.openAdThenActivity(RequiredPermissionsActivity::class.java)
            else -> fragment.openAdThenActivity(LanguageSettingsActivity::class.java)
        }
    }
}
