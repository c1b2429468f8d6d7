package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import span.BaseClickableSpan

class FirstSubscribePrivacyClickListener(
    val activity: FirstSubscribePageActivity
) : BaseClickableSpan()  {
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
