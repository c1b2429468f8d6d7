package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.FeedBackActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.WebViewActivity

/**
 * The other rows of the "mine" tab, and its VIP state. Kind 0: feedback; 1: privacy policy; 3:
 * FAQ (both web pages); 4: rate us (the rating sheet). Kind 2 is the observer of
 * SettingsViewModel.uiState (true while ads are off, by VIP or by a code): the remove-ads and
 * lifetime VIP rows are hidden then.
 */
class MineItemActionListener(
    private val fragment: MineFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.openAdThenActivity(FeedBackActivity::class.java)
            1 -> fragment.context?.let {
                WebViewActivity.IntentLauncher.open(
                    it, PRIVACY_POLICY_URL, fragment.getString(R.string.frag_mine_privacy_policy)
                )
            }
            2 -> {
                val adsOff = value as Boolean? ?: false
                val visibility = if (adsOff) View.GONE else View.VISIBLE
                fragment.binding.lineRemoveAds.visibility = visibility
                fragment.binding.lineLifetimeVIP.visibility = visibility
            }
            3 -> fragment.context?.let {
                WebViewActivity.IntentLauncher.open(
                    it, FAQ_URL, fragment.getString(R.string.frag_mine_faq)
                )
            }
            else -> {
                val manager = fragment.parentFragmentManager
                if (manager.findFragmentByTag("dialog_rate") == null) {
                    RateDialogFragment().apply { cancelable = false }.show(manager, "dialog_rate")
                }
            }
        }
    }

    companion object {
        const val PRIVACY_POLICY_URL = "https://app.example/privacy-policy"
        const val FAQ_URL = "https://app.example/faq"
    }
}
