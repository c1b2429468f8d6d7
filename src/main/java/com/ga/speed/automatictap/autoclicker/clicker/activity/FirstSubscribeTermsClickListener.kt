package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import span.BaseClickableSpan

class FirstSubscribeTermsClickListener(
    val activity: FirstSubscribePageActivity
) : BaseClickableSpan()  {
    override fun onClick(v: View) {
        WebViewActivity.IntentLauncher.open(
            activity,
            "https://app.example/terms",
            ""
        )
    }
}
