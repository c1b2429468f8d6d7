/*
 * Click handler for the challenge screen that picks a destination by mode. Mode 0 opens the
 * leaderboard. Mode 1 opens boss details with boss id 2, and any other value opens boss details
 * with boss id 4; both boss launches use the METHOD_START launch method.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.view.View

class ChallengeSetClickHandler(
    private val context: ChallengeSetActivity,
    private val mode: Int,
) : Function1<View, Unit> {
    override fun invoke(p1: View): Unit =
        when (mode) {
            0 -> {
                context.run {
                    startActivity(Intent(this, LeaderboardActivity::class.java))
                }
            }
            1 -> {
                context.run {
                    startActivity(
                        Intent(this, BossDetailsActivity::class.java).apply {
                            // Only the EX_BOOS_ID value differs between this branch and the next
                            // one.
                            putExtra("EX_BOOS_ID", 2)
                            putExtra("LAUNCH_METHOD", "METHOD_START")
                        },
                    )
                }
            }
            else -> {
                context.run {
                    startActivity(
                        Intent(this, BossDetailsActivity::class.java).apply {
                            putExtra("EX_BOOS_ID", 4)
                            putExtra("LAUNCH_METHOD", "METHOD_START")
                        },
                    )
                }
            }
        }
}
