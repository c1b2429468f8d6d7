/*
 * Handles clicks on the home tab's feature cards in the same way as the card handler. The action
 * code fixed at construction selects one branch, and that branch casts the clicked argument to its
 * card's view type. It then opens a screen and may log an event or reset a preference flag. A
 * mismatched view type throws ClassCastException; otherwise invoke returns Unit.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LifetimeMemberActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.PersonalizationActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RequiredPermissionsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SingleOrCornerTargetSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SingleTargetDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

class HomeFeatureCardClickHandler(
    private val host: TabHomeFragment,
    private val action: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                p1 as ImageView
                // Passes true where the card handler's fallback passes false. The context cast
                // throws if the context is null or is not a MainActivity.
                SingleOrCornerTargetSettingsActivity.Launcher.start(
                    host.context as MainActivity,
                    true)
                AnalyticsManager.logEvent("click_four_corner_setting", null)
            }
            1 -> {
                p1 as ImageView
                host.showInterstitial(MultiTargetDescriptionActivity::class.java)
                AnalyticsManager.logEvent("click_multi_desc", null)
            }

            2 -> {
                p1 as LinearLayout
                // With no context, the lifetime screen is not opened.
                host.context?.let {
                    it.startActivity(Intent(it, LifetimeMemberActivity::class.java)) }
            }

            3 -> {
                p1 as LinearLayout
                host.context?.let {
                    SubscribeDetailsActivity.start(it)
                }
                // The event is logged even when there was no context and nothing opened.
                AnalyticsManager.logEvent("click_home_big_vip", null)
            }

            4 -> {
                p1 as RelativeLayout
                host.showInterstitial(PersonalizationActivity::class.java)
                // The flag is reset after the interstitial call, so the personalization marker
                // reads as cleared from then on.
                PreferenceHelper.getInstance().putBoolean("isPersonalizationRed", false)
                AnalyticsManager.logEvent("click_home_customize", null)
            }



            5 -> {
                p1 as RelativeLayout
                host.showInterstitial(RequiredPermissionsActivity::class.java)
            }

            else -> {
                // Any code other than 0–5 falls through to the single-target description.
                p1 as ImageView
                host.showInterstitial(SingleTargetDescriptionActivity::class.java)
                AnalyticsManager.logEvent("click_single_desc", null)
            }
        }

        return Unit
    }
}
