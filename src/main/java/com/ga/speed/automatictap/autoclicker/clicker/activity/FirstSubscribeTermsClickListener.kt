/*
 * A clickable text span that opens the terms page in WebViewActivity when tapped. Its title
 * argument is a literal, not a localized string.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.text.style.ClickableSpan

class FirstSubscribeTermsClickListener(
    val activity: FirstSubscribePageActivity
) : ClickableSpan() {
    override fun onClick(v: View) {
        WebViewActivity.IntentLauncher.open(
            activity,
            "https://app.example/terms",
            ""
        )
    }
}
