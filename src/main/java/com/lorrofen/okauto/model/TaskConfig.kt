/*
 * Holds a task's loop settings, and each constructor default is read from preferences. The two
 * durations are parsed from JSON with a zero-millisecond fallback, alongside a run count, a step
 * position and a lock-screen pause flag that defaults to true. loopTargetTimestamp is never stored
 * and starts null. reset reloads the same preference values into an existing instance, while
 * resetDefault writes fixed values, and both return that instance.
 */
package com.lorrofen.okauto.model

import app.prefs.AppPreferences
import app.util.AndroidUtils.Companion.fromJson
import app.util.AndroidUtils.Companion.fromJsonOrDefault
import app.util.AndroidUtils.Companion.toJson2
import java.util.concurrent.TimeUnit

data class TaskConfig(
    var loopInterval: DurationInfo = AppPreferences.getString2(
        "loopInterval"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(),
    var loopTargetDuration: DurationInfo = AppPreferences.getString2(
        "loopTargetDuration"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(),
    var loopTargetRunCount: Long = AppPreferences.getPrefs()
        .getLong("loopTargetRunCount", 0),
    var loopTargetStepPosition: Int = AppPreferences.getInt2(
        0, "loopTargetStepPosition"
    ),
    var loopPauseDuringLockScreen: Boolean = AppPreferences.getPrefs()
        .getBoolean("loopPauseDuringLockScreen", true),


    /**时间戳*/
    var loopTargetTimestamp: Long? = null
) {
    /** Deep copy through a JSON round trip. */
    fun copyConfig(): TaskConfig {
        return this.toJson2().fromJson(TaskConfig::class.java)
    }

    /** Reloads the loop settings from the saved preferences. */
    fun reset(): TaskConfig {
        // Repeats the constructor's preference lookups field by field, so any key name or fallback
        // changed in one place must change in the other as well.
        this.loopInterval = AppPreferences.getString2(
            "loopInterval"
        )?.let {
            (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy()
        this.loopTargetDuration = AppPreferences.getString2(
            "loopTargetDuration"
        )?.let {
            (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy()
        this.loopTargetRunCount = AppPreferences.getPrefs().getLong(
            "loopTargetRunCount", 0
        )
        this.loopTargetStepPosition = AppPreferences.getInt2(
            0, "loopTargetStepPosition"
        )
        this.loopPauseDuringLockScreen = AppPreferences.getPrefs().getBoolean(
            "loopPauseDuringLockScreen", true
        )

        return this
    }

    fun resetDefault(): TaskConfig {
        // Like reset, this leaves loopTargetTimestamp untouched, so a timestamp set earlier
        // survives both calls.
        this.loopInterval = DurationInfo(0)
        this.loopTargetDuration = DurationInfo(0)
        this.loopTargetRunCount = 0
        this.loopTargetStepPosition = 0
        // true matches the fallback that the constructor and reset use when the preference is
        // missing.
        this.loopPauseDuringLockScreen = true

        return this
    }

}
