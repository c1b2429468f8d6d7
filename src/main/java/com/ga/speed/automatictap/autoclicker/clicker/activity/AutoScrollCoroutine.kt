/*
 * Advances the activity's ViewPager2 carousel by one page every three seconds, wrapping back to
 * the first page after the last, for as long as the given coroutine scope stays active.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AutoScrollCoroutine(
    private val activity: LifetimeMemberActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        if (!scope.isActive) return
        delay(3000)
        // 循环
        while (true) {
            val pageAdapter = activity.pageAdapter
            val size = pageAdapter?.layoutIds?.size ?: 0
            // 循环播放轮播图
            if (size > 0) {
                // With three pages and current item 2, (2 + 1) % 3 gives 0, so the carousel
                // returns to the start.
                val nextItem = (activity.binding.viewPage2.currentItem + 1) % size
                activity.binding.viewPage2.setCurrentItem(nextItem)
            }
            if (!scope.isActive) {
                break
            }
            delay(3000)
        }
    }
}
