/*
 * Routes clicks on the home tab's cards. Each instance holds the hosting TabHomeFragment and an
 * action code, and invoke runs the one branch that code selects. Most branches first cast the
 * clicked argument to the view type their card uses, so a view of another type throws
 * ClassCastException before anything else runs. A branch then opens a screen, using the host's
 * interstitial helper, a plain intent or an ad-aware launcher. Several branches also log an
 * analytics event or clear a red-marker preference flag, and every path that does not throw
 * returns Unit.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppLaunchManagerActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.ChallengeSetActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.FourCornerDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RemoveAdsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SingleOrCornerTargetSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.ThemeSkinPersonalizationActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.MinimizeMenuDemoPopup
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.SyncModeDemoPopup
import com.lorrofen.okads.admob.AdUtils

class HomeCardClickHandler(
    private val host: TabHomeFragment,
    private val action: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?) : Any? {
        when (action) {
            0 -> {
                // The cast only checks the argument's type, and the view is not used afterwards;
                // the other view-typed branches follow the same pattern.
                p1 as ImageView
                host.showInterstitial(FourCornerDescriptionActivity::class.java)
                AnalyticsManager.logEvent("click_four_corner_desc", null)
            }

            1 -> {
                p1 as ImageView
                host.showInterstitial(MultiTargetSettingsActivity::class.java)
                AnalyticsManager.logEvent("click_multi_setting", null)
            }

            2 -> {
                // Here the argument is a flag, not a view. Only true refreshes the VIP section,
                // and false does nothing.
                if (p1 as Boolean) {
                    host.updateVipVisibility()
                }
            }

            3 -> {
                p1 as ImageView
                // Both demo popups are built fresh on every click.
                host.context?.let { SyncModeDemoPopup(it) }?.show()
            }

            4 -> {
                p1 as ImageView
                host.context?.let { MinimizeMenuDemoPopup(it) }?.show()
            }

            5 -> {
                p1 as LinearLayout
                host.showInterstitial(AppLaunchManagerActivity::class.java)
            }

            6 -> {
                p1 as LinearLayout
                // If the host has no context, the remove-ads screen is not opened and the click
                // has no effect.
                host.context?.let {
                    it.startActivity(Intent(it, RemoveAdsActivity::class.java))
                }
            }

            7 -> {
                p1 as ImageView
                host.context?.let {
                    SubscribeDetailsActivity.start(it)
                }

                AnalyticsManager.logEvent("click_home_vip", null)
            }

            8 -> {
                p1 as RelativeLayout
                // This casts the context directly, so it throws if the fragment has no context or
                // its context is not a MainActivity.
                AdUtils.launchWithAd(
                    host.context as MainActivity,
                    ChallengeSetActivity::class.java,
                    6
                )
                // The red-marker flag for the game test is cleared after the launch, so later
                // reads see it as false.
                PreferenceHelper.getInstance().putBoolean("isShowGameTestRed", false)
                AnalyticsManager.logEvent("click_home_game_test", null)
            }
            9 -> {
                p1 as RelativeLayout
                host.showInterstitial(ThemeSkinPersonalizationActivity::class.java)
                // The skin red-marker flag is cleared the same way, after the interstitial call.
                PreferenceHelper.getInstance().putBoolean("isShowSkinRed", false)
                AnalyticsManager.logEvent("click_home_skin", null)
            }


            else -> {
                // Every action code outside 0–9 lands here and opens the single/corner settings
                // with false. The feature handler opens the same screen with true.
                p1 as ImageView
                SingleOrCornerTargetSettingsActivity.Launcher.start(
                    host.context as MainActivity,
                    false
                )
                AnalyticsManager.logEvent("click_single_setting", null)
            }
        }

        return Unit
    }
}
