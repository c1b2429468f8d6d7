/*
 * Dispatches a one-argument callback from the challenge set screen by the index fixed at
 * construction. Indexes 0 and 1 open BossDetailsActivity with an "EX_BOOS_ID" and the
 * "METHOD_START" launch method, and any other index closes the screen.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

class ChallengeSetClickHandler2(
    private val activity: ChallengeSetActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                (value as View)
                val intent = Intent(activity, BossDetailsActivity::class.java)
                intent.putExtra("EX_BOOS_ID", 1)
                intent.putExtra("LAUNCH_METHOD", "METHOD_START")
                activity.startActivity(intent)
            }
            1 -> {
                (value as View)
                val intent = Intent(activity, BossDetailsActivity::class.java)
                intent.putExtra("EX_BOOS_ID", 3)
                intent.putExtra("LAUNCH_METHOD", "METHOD_START")
                activity.startActivity(intent)
            }
            else -> {
                (value as ImageView)
                activity.finish()
            }
        }
    }
}
