package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.text.style.ClickableSpan
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * The "Privacy Policy" link of the plans screen's terms line.
 */
class PrivacyPolicySpan(val activity: SubscribeDetailsActivity) : ClickableSpan() {
    override fun onClick(v: View) {
        WebViewActivity.IntentLauncher.open(
            activity,
            "https://app.example/privacy-policy",
            activity.getString(R.string.text_privacy_policy)
        )
    }
}
