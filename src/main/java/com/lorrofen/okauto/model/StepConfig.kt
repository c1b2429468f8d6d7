/*
 * Holds per-step repeat and timing settings, with every constructor default read from saved
 * preferences. The four durations are stored as JSON strings. When a key is absent, or
 * fromJsonOrDefault falls back, the duration is a zero-millisecond DurationInfo. copyConfig makes
 * an independent instance through JSON, and resetDefault restores fixed values in place.
 */
package com.lorrofen.okauto.model

import app.prefs.AppPreferences
import app.util.AndroidUtils.Companion.fromJson
import app.util.AndroidUtils.Companion.fromJsonOrDefault
import app.util.AndroidUtils.Companion.toJson2
import java.util.concurrent.TimeUnit

/**
 * Defaults are evaluated each time the constructor runs without that argument, so a new StepConfig
 * reflects preferences at that moment. targetRunCount and targetWaitCycles never come from
 * preferences and start at 0.
 */
data class StepConfig(
    var repeatCount: Int = AppPreferences.getInt2(
        1, "stepRepeatCount"
    ),
    var initialDelay: DurationInfo = AppPreferences.getString2(
        "stepInitialDelay"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(),
    var randomInitialDelay: DurationInfo = AppPreferences.getString2(
        "stepRandomInitialDelay"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(),
    var interval: DurationInfo = AppPreferences.getString2(
        "stepInterval"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: (DurationInfo(0, TimeUnit.MILLISECONDS).copy()),
    var randomInterval: DurationInfo = AppPreferences.getString2(
        "stepRandomInterval"
    )?.let {
        (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: (DurationInfo(0, TimeUnit.MILLISECONDS)).copy(),
    var targetRunCount: Long = 0L,
    var targetWaitCycles: Long = 0L
) {
    /** Deep copy through a JSON round trip. */
    fun copyConfig(): StepConfig {
        return this.toJson2().fromJson(StepConfig::class.java)
    }

    // Ignores preferences and overwrites every field in place: one repeat, zero durations from
    // DurationInfo's single-argument form, and zero targets. It returns this, so calls can be
    // chained.
    fun resetDefault(): StepConfig {
        this.repeatCount = 1
        this.initialDelay = DurationInfo(0)
        this.randomInitialDelay = DurationInfo(0)
        this.interval = DurationInfo(0)
        this.randomInterval = DurationInfo(0)
        this.targetRunCount = 0
        this.targetWaitCycles = 0
        return this
    }

}
