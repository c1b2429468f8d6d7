/*
 * Cycles the splash loading text through the loadingDots suffixes every 500 ms without end. The
 * loop stops only when the coroutine is cancelled during delay.
 */
package com.ga.speed.automatictap.autoclicker.clicker

import android.graphics.Typeface
import app.binding2.ActivitySplashBinding
import kotlinx.coroutines.delay

suspend fun SplashActivity.run() {
    val loadingBinding: ActivitySplashBinding = binding
    // 加载动画
    loadingBinding.tvLoading.typeface = Typeface.MONOSPACE
    var dotIndex = 0
    while (true) {
        loadingBinding.tvLoading.text = getString(R.string.text_loading_resources) + loadingDots[dotIndex]
        dotIndex = (dotIndex + 1) % loadingDots.size
        delay(500) // 控制点跳动的速度
    }
}
