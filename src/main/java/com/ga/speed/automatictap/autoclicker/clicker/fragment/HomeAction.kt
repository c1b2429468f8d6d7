package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * The taps of the home tab (toolbar, mode cards, promotion cards, VIP functions). TabHomeFragment
 * sends them to handleHomeCardClick / handleHomeFeatureCardClick, and SettingsViewModel.homeEvent
 * can post them.
 */
enum class HomeAction {
    CLICK_SETTING_VIP,
    CLICK_SETTING_SERVER,
    CLICK_SETTING_GAME_TEST,
    CLICK_SETTING_SKIN,
    CLICK_SETTING_PERMISSION,
    CLICK_SETTING_SINGLE,
    CLICK_SETTING_CORNER,
    CLICK_SETTING_MULTI,
    CLICK_SETTING_SYNC,
    CLICK_GET_VIP_NOW,
    CLICK_GET_VIP_GUARANTEE,
    CLICK_GET_REMOVE_AD,
    CLICK_CONFIG_MANAGER,
    CLICK_VIP_FUN_INFO,
}

fun TabHomeFragment.handleHomeCardClick(action: HomeAction) = dispatchHomeAction(action)

fun TabHomeFragment.handleHomeFeatureCardClick(action: HomeAction) = dispatchHomeAction(action)

/**
 * Runs the branch of HomeCardClickHandler / HomeFeatureCardClickHandler (or
 * ModeSettingsClickListener) that belongs to the action, with the view the branch expects.
 */
private fun TabHomeFragment.dispatchHomeAction(action: HomeAction) {
    when (action) {
        HomeAction.CLICK_SETTING_VIP -> HomeCardClickHandler(this, 7).invoke(binding.inToolbar.ivVip)
        HomeAction.CLICK_SETTING_SERVER ->
            HomeFeatureCardClickHandler(this, 4).invoke(binding.inToolbar.ivPersonalization)
        HomeAction.CLICK_SETTING_GAME_TEST -> HomeCardClickHandler(this, 8).invoke(binding.inToolbar.ivGameTest)
        HomeAction.CLICK_SETTING_SKIN -> HomeCardClickHandler(this, 9).invoke(binding.inToolbar.ivSkin)
        HomeAction.CLICK_SETTING_PERMISSION ->
            HomeFeatureCardClickHandler(this, 5).invoke(binding.inToolbar.rvPermission)
        HomeAction.CLICK_SETTING_SINGLE -> HomeCardClickHandler(this, -1).invoke(binding.inSingle.ivSetting)
        HomeAction.CLICK_SETTING_CORNER ->
            HomeFeatureCardClickHandler(this, 0).invoke(binding.inFourCorners.ivSetting)
        HomeAction.CLICK_SETTING_MULTI -> HomeCardClickHandler(this, 1).invoke(binding.inMulti.ivSetting)
        HomeAction.CLICK_SETTING_SYNC -> ModeSettingsClickListener(this, 2).onClick(binding.inSync.ivSetting)
        HomeAction.CLICK_GET_VIP_NOW ->
            HomeFeatureCardClickHandler(this, 3).invoke(binding.inVipPromotion.lineContainer)
        HomeAction.CLICK_GET_VIP_GUARANTEE -> HomeCardClickHandler(this, 6).invoke(binding.inRemoveAds.lineContainer)
        HomeAction.CLICK_GET_REMOVE_AD ->
            HomeFeatureCardClickHandler(this, 2).invoke(binding.inLifetimeLayout.lineContainer)
        HomeAction.CLICK_VIP_FUN_INFO ->
            HomeCardClickHandler(this, 3).invoke(binding.innAdvanced.inVIPFunFold.ivSyncDemoTips)
        // The saved configs live in the config tab of the main screen.
        HomeAction.CLICK_CONFIG_MANAGER ->
            (activity as? MainActivity)?.binding?.bottomNav?.selectedItemId = R.id.tabConfigFragment
    }
}
