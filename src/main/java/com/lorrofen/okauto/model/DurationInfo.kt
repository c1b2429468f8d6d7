/*
 * Keeps a duration in milliseconds, converting it to display units or randomising it for timing.
 */
package com.lorrofen.okauto.model

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random

data class DurationInfo(
    var durationMs: Long,
    var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
)  {
    // 获取当前值数据
    fun durationUnitValue(timeUnit: TimeUnit = this.timeUnit): Long {
        // Truncates: 90000 ms in MINUTES gives 1; finer units return milliseconds.
        return when (timeUnit) {
            TimeUnit.SECONDS -> durationMs / 1000
            TimeUnit.MINUTES -> durationMs / 1000 / 60
            TimeUnit.HOURS -> durationMs / 1000 / 60 / 60
            TimeUnit.DAYS -> (durationMs / 1000 / 60 / 60) / 24
            else -> durationMs
        }
    }

    // 友好单位
    fun friendUnit():TimeUnit {
        return when {
            // Minutes need over 600000 ms and a multiple of it: 1200000 gives 20 minutes, 600000
            // gives 600 seconds.
            durationMs > 600000 && durationMs % 600000 == 0L -> TimeUnit.MINUTES
            durationMs > 1000 && durationMs % 1000 == 0L -> TimeUnit.SECONDS
            else -> TimeUnit.MILLISECONDS
        }
    }

    // 友好显示值
    fun friendUnitValue(): Long {
        return durationUnitValue(friendUnit())
    }



    // 获取随机时长
    fun randomDurationMs(max: Long): Long {
        if (max <= 0) {
            return durationMs
        }
        val sign = if (Random.nextBoolean()) 1 else -1
        // Adds a random offset below max, of either sign; abs keeps the result non-negative, so 10
        // − 30 gives 20.
        return abs(durationMs + (Random.nextLong(max) * sign))
    }
}
