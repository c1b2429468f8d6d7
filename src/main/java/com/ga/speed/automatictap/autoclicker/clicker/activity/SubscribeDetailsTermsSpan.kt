/*
 * A clickable text span on the subscription details page that opens the terms page in
 * WebViewActivity when tapped.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.text.style.ClickableSpan
import android.view.View

class SubscribeDetailsTermsSpan(val activity: SubscribeDetailsActivity) :
    ClickableSpan() {
    override fun onClick(v: View) {
        WebViewActivity.IntentLauncher.open(
            activity,
            "https://app.example/terms",
            ""
        )
    }

}
