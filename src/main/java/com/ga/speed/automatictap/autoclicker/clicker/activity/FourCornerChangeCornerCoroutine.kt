/*
 * Highlights one corner of the description view every 800 ms, walking the given corner order over
 * and over until the coroutine is cancelled.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import corner.CornerPosition
import kotlinx.coroutines.delay

internal suspend fun fourCornerChangeCornerCoroutine(
    list: List<CornerPosition>,
    activity: FourCornerDescriptionActivity
) {
    while (true){
        for (n in list.indices) {
            // Dimming all four corners first leaves only the current corner opaque. For example,
            // the order TOP_LEFT then TOP_RIGHT shows only topRight on the second step.
            activity.binding.cornerGroup.topLeft.setAlpha(0.1f)
            activity.binding.cornerGroup.topRight.setAlpha(0.1f)
            activity.binding.cornerGroup.bottomLeft.setAlpha(0.1f)
            activity.binding.cornerGroup.bottomRight.setAlpha(0.1f)
            when (list[n]) {
                CornerPosition.TOP_LEFT -> {
                    activity.binding.cornerGroup.topLeft.setAlpha(1f)
                }
                CornerPosition.TOP_RIGHT -> {
                    activity.binding.cornerGroup.topRight.setAlpha(1f)
                }
                CornerPosition.BOTTOM_LEFT -> {
                    activity.binding.cornerGroup.bottomLeft.setAlpha(1f)
                }
                CornerPosition.BOTTOM_RIGHT -> {
                    activity.binding.cornerGroup.bottomRight.setAlpha(1f)
                }
            }
            delay(800L)
        }
    }
}
