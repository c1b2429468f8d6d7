/*
 * Ends the purchase flow. It shows a short VIP privileges toast, waits half a second, and then
 * opens MainActivity. It then finishes the subscribe page, so it is no longer on the back stack.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.widget.Toast
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.delay

internal suspend fun firstSubscribeVipCoroutine(activity: FirstSubscribePageActivity) {
    Toast.makeText(
        activity,
        activity.getString(
            R.string.text_vip_privileges
        ),
        Toast.LENGTH_SHORT
    )
        .show()

    delay(500)

    activity.startActivity(Intent(activity, MainActivity::class.java))

    activity.finish()
}
