package com.ga.speed.automatictap.autoclicker.clicker.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The privilege carousel of the plans screen, restarted after the user lets go of it: every 3 s
 * the next page, and from the last page back to the first without animation.
 */
class SubscribeAutoScrollCoroutine(
    private val activity: SubscribeDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(3000)
            val nextIndex = activity.binding.viewPage2.currentItem + 1
            if (nextIndex < (activity.pagerAdapter?.itemCount ?: 0)) {
                activity.binding.viewPage2.setCurrentItem(nextIndex)
            } else {
                activity.binding.viewPage2.setCurrentItem(0, false)
            }
        }
    }
}
