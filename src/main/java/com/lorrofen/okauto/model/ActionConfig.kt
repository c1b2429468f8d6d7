/*
 * Holds the shared timing and repetition settings for an action, each field seeded from a stored
 * preference with a fixed fallback when the key is absent. The constructor defaults, reset() and
 * resetDefault() all cover the same seven fields. reset() re-reads the preferences into this
 * instance, resetDefault() ignores them, and copyConfig() yields a separate instance.
 */
package com.lorrofen.okauto.model

import app.prefs.AppPreferences
import app.util.AndroidUtils.Companion.fromJson
import app.util.AndroidUtils.Companion.fromJsonOrDefault
import app.util.AndroidUtils.Companion.toJson2
import java.util.concurrent.TimeUnit

/**
 * Default arguments are evaluated on every construction, so each new instance reflects the
 * preferences as they stand at that moment; durations are kept in milliseconds.
 */
data class ActionConfig(
    // 重复次数
    var repeatCount: Int = AppPreferences.getInt2(1, "actionRepeatCount"),
    // 间隔时间
    var interval: DurationInfo =
        AppPreferences.getString2("actionInterval")?.let {
            (it.fromJsonOrDefault(DurationInfo(10, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(10, TimeUnit.MILLISECONDS).copy(), // 毫秒
    // 随机间隔时间
    var randomInterval: DurationInfo =
        AppPreferences.getString2("actionRandomInterval")?.let {
            (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(), // 毫秒
    // 触摸点击时间
    var touchHoldDuration: DurationInfo =
        AppPreferences.getString2("actionTouchDuration")?.let {
            (it.fromJsonOrDefault(DurationInfo(50, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(50, TimeUnit.MILLISECONDS).copy(), // 毫秒
    // 触摸滑动时间
    var swipeDuration: DurationInfo = AppPreferences.getString2("actionSwipeDuration")?.let {
        (it.fromJsonOrDefault(DurationInfo(300, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
    } ?: DurationInfo(300, TimeUnit.MILLISECONDS).copy(),
    // 随机点击时间
    var randomTouchDuration: DurationInfo =
        AppPreferences.getString2("actionRandomTouchDuration")?.let {
            (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy(),
    // 随机位置偏移量
    var randomRadius: Int = AppPreferences.getInt2(0, "actionRandomRadius")
) {
    // 复制配置
    fun copyConfig(): ActionConfig {
        // Copies by a JSON round trip instead of the data-class copy(), which would leave both
        // configs pointing at the same mutable DurationInfo objects.
        return this.toJson2().fromJson(ActionConfig::class.java)
    }

    // 重置配置
    fun reset(): ActionConfig {
        // Re-reads every stored preference with the same keys and fallbacks as the constructor
        // defaults, so a config edited in place goes back to the saved values.
        repeatCount = AppPreferences.getInt2(1, "actionRepeatCount")
        // A missing key yields null, so the ?: branch supplies the default.
        interval =
            AppPreferences.getString2("actionInterval")?.let {
                (it.fromJsonOrDefault(DurationInfo(10, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
            } ?: DurationInfo(10, TimeUnit.MILLISECONDS).copy()
        randomInterval =
            AppPreferences.getString2("actionRandomInterval")?.let {
                (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
            } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy()
        touchHoldDuration =
            AppPreferences.getString2("actionTouchDuration")?.let {
                (it.fromJsonOrDefault(DurationInfo(50, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
            } ?: DurationInfo(50, TimeUnit.MILLISECONDS).copy()
        swipeDuration = AppPreferences.getString2("actionSwipeDuration")?.let {
            (it.fromJsonOrDefault(DurationInfo(300, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
        } ?: DurationInfo(300, TimeUnit.MILLISECONDS).copy()
        randomTouchDuration =
            AppPreferences.getString2("actionRandomTouchDuration")?.let {
                (it.fromJsonOrDefault(DurationInfo(0, TimeUnit.MILLISECONDS).copy()) as DurationInfo?)
            } ?: DurationInfo(0, TimeUnit.MILLISECONDS).copy()
        randomRadius = AppPreferences.getInt2(0, "actionRandomRadius")
        // Returns the same instance so calls can chain, e.g. config.reset().copyConfig().
        return this
    }

    // 重置默认配置
    fun resetDefault(): ActionConfig {
        // Fixed values matching the constructor fallbacks, applied without touching preferences;
        // DurationInfo(10) takes the default MILLISECONDS unit.
        repeatCount = 1
        interval = DurationInfo(10)
        randomInterval = DurationInfo(0)
        touchHoldDuration = DurationInfo(50)
        swipeDuration = DurationInfo(300)
        randomTouchDuration = DurationInfo(0)
        randomRadius = 0
        return this
    }
}
