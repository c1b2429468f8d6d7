/*
 * Waits one second, then switches the dashboard launch icon between play and stop every second
 * until cancelled, using the shared BooleanRef to track which icon comes next.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun singleTargetMenuAnimCoroutine(
    isStart: Ref.BooleanRef,
    activity: SingleTargetDescriptionActivity
) {
    delay(1000L)
    while (true){
        // When the flag is false, the play icon is shown and the flag becomes true, so the next
        // pass shows stop.
        if (isStart.element.not()) {
            (activity.binding.include.dashboard.ivLaunchSolution as ImageView).setImageResource(
                R.drawable.float_panel_v_play
            )
            isStart.element = true
        } else {
            (activity.binding.include.dashboard.ivLaunchSolution as ImageView).setImageResource(
                R.drawable.float_panel_v_stop
            )
            isStart.element = false
        }
        delay(1000L)
    }
}
