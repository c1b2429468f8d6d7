/*
 * Makes the four-corner start/stop panel blink between a stopped look and a running look every 800
 * ms until cancelled. The shared BooleanRef records which look comes next and is flipped on each
 * pass.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.RelativeLayout
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun fourCornerStartStopCoroutine(
    isStart: Ref.BooleanRef,
    activity: FourCornerDescriptionActivity
) {
    while (true){
        // When the flag is false, the panel gets the valid background and the stop icon, and the
        // flag becomes true. When it is true, the panel gets the invalid background and the play
        // icon.
        if (isStart.element.not()) {
            (activity.binding.startStopPanel.rlRoot as RelativeLayout).setBackgroundResource(
                R.drawable.bg_float_single_edges_valid
            )
            activity.binding.startStopPanel.ivStartStop.setImageResource(
                R.drawable.float_corner_stop
            )
            isStart.element = true
        } else {
            (activity.binding.startStopPanel.rlRoot as RelativeLayout).setBackgroundResource(
                R.drawable.bg_float_single_edges_invalid
            )
            activity.binding.startStopPanel.ivStartStop.setImageResource(
                R.drawable.float_panel_v_play
            )
            isStart.element = false
        }
        delay(800L)
    }
}
