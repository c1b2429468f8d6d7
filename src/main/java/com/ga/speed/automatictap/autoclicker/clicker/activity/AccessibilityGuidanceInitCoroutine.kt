/*
 * Suspends for 500 ms, then makes the activity's lineAccShowTip view visible; it must run inside a
 * coroutine.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import kotlinx.coroutines.delay

suspend fun AccessibilityGuidanceActivity.showGuidanceAfterDelay() {
    delay(500)
    binding.lineAccShowTip.visibility = View.VISIBLE
}
