/*
 * Moves the subscribe page's ViewPager2 on by one page every three seconds, wrapping after the
 * last page, and stops once the scope is no longer active.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun firstSubscribeAutoScrollCoroutine(
    scope: CoroutineScope,
    activity: FirstSubscribePageActivity
) {
    if (scope.isActive.not()) return
    delay(3000L)

    while (true) {
        val size = activity.adapter?.layoutIds?.size ?: 0
        if (size > 0) {
            // The modulo wraps around: with 4 layouts, item 3 goes back to item 0.
            val next = (activity.binding.viewPage2.currentItem + 1) % size
            activity.binding.viewPage2.setCurrentItem(next)
        }
        if (scope.isActive.not()) {
            return
        }
        delay(3000L)
    }
}
