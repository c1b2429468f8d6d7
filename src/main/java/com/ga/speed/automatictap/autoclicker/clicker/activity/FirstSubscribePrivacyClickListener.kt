/*
 * A clickable text span that, when tapped, opens the privacy policy page in WebViewActivity with
 * the localized privacy policy string as its title.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import android.text.style.ClickableSpan

class FirstSubscribePrivacyClickListener(
    val activity: FirstSubscribePageActivity
) : ClickableSpan() {
    override fun onClick(v: View) {
        WebViewActivity.IntentLauncher.open(
            activity,
            "https://app.example/privacy-policy",
            activity.getString(
                R.string.text_privacy_policy
            )
        )
    }
}
