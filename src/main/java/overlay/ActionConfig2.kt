package overlay

import app.util.AndroidUtils.Companion.fromJson
import app.util.AndroidUtils.Companion.toJson2
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.DurationInfo
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.TaskConfig
import java.util.concurrent.TimeUnit

/**
 * The default configs of each floating mode, which its settings screen edits and a new task of
 * the mode starts from. Each change is kept in the preferences ("<mode>TaskConfig",
 * "<mode>StepConfig", "<mode>ActionConfig"), so they outlive the process; the settings screens
 * keep their custom speed values in their own preferences besides.
 */
enum class ActionConfig2 {
    Single,
    Corner,
    Multi,
    Sync,
    Recording;

    private val task: TaskConfig by lazy { load(TaskConfig::class.java) ?: TaskConfig().resetDefault() }
    private val step: StepConfig by lazy { load(StepConfig::class.java) ?: defaultStep(StepConfig().resetDefault()) }
    private val action: ActionConfig by lazy { load(ActionConfig::class.java) ?: defaultAction(ActionConfig().resetDefault()) }

    private fun <T : Any> load(type: Class<T>): T? =
        PreferenceHelper.getInstance().prefs.getString(name + type.simpleName, null)?.fromJson(type)

    private fun save() {
        PreferenceHelper.getInstance().putString(name + "TaskConfig", task.toJson2())
        PreferenceHelper.getInstance().putString(name + "StepConfig", step.toJson2())
        PreferenceHelper.getInstance().putString(name + "ActionConfig", action.toJson2())
    }

    /** A copy of the mode's task config, for a new task. */
    val taskConfig: TaskConfig get() = task.copyConfig()

    /** A copy of the mode's step config, for a new task. */
    val stepConfig: StepConfig get() = step.copyConfig()

    /** A copy of the mode's action config, for a new task. */
    val actionConfig: ActionConfig get() = action.copyConfig()

    var actionInterval: DurationInfo
        get() = action.interval
        set(value) { action.interval = value; save() }

    var actionRandomInterval: DurationInfo
        get() = action.randomInterval
        set(value) { action.randomInterval = value; save() }

    var actionTouchDuration: DurationInfo
        get() = action.touchHoldDuration
        set(value) { action.touchHoldDuration = value; save() }

    var actionRandomTouchDuration: DurationInfo
        get() = action.randomTouchDuration
        set(value) { action.randomTouchDuration = value; save() }

    var actionSwipeDuration: DurationInfo
        get() = action.swipeDuration
        set(value) { action.swipeDuration = value; save() }

    var actionRepeatCount: Int
        get() = action.repeatCount
        set(value) { action.repeatCount = value; save() }

    var actionRandomRadius: Int
        get() = action.randomRadius
        set(value) { action.randomRadius = value; save() }

    var stepInterval: DurationInfo
        get() = step.interval
        set(value) { step.interval = value; save() }

    var stepRandomInterval: DurationInfo
        get() = step.randomInterval
        set(value) { step.randomInterval = value; save() }

    /** Stop after this many cycles; 0 means no limit. */
    var loopTargetRunCount: Long
        get() = task.loopTargetRunCount
        set(value) { task.loopTargetRunCount = value; save() }

    /** Stop after this total time; 0 means no limit. */
    var loopTargetDuration: DurationInfo
        get() = task.loopTargetDuration
        set(value) { task.loopTargetDuration = value; save() }

    /** The default speed: a 100 ms delay and a 50 ms touch, without random parts. */
    fun appleDefaultSpeed() {
        action.interval = DurationInfo(DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS)
        action.randomInterval = DurationInfo(0, TimeUnit.MILLISECONDS)
        action.touchHoldDuration = DurationInfo(DEFAULT_TOUCH_MS, TimeUnit.MILLISECONDS)
        action.randomTouchDuration = DurationInfo(0, TimeUnit.MILLISECONDS)
        save()
    }

    /** The fastest speed: a 1 ms delay and a 10 ms touch, without random parts. */
    fun appleFastSpeed() {
        action.interval = DurationInfo(FAST_INTERVAL_MS, TimeUnit.MILLISECONDS)
        action.randomInterval = DurationInfo(0, TimeUnit.MILLISECONDS)
        action.touchHoldDuration = DurationInfo(FAST_TOUCH_MS, TimeUnit.MILLISECONDS)
        action.randomTouchDuration = DurationInfo(0, TimeUnit.MILLISECONDS)
        save()
    }

    /** Puts every setting of the mode back to its built-in default and returns the mode. */
    fun reset(): ActionConfig2 {
        task.resetDefault()
        defaultStep(step.resetDefault())
        defaultAction(action.resetDefault())
        save()
        return this
    }

    /** Sync rounds wait the step interval, which starts at the Default speed's delay. */
    private fun defaultStep(config: StepConfig): StepConfig {
        if (this == Sync) config.interval = DurationInfo(DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS)
        return config
    }

    private fun defaultAction(config: ActionConfig): ActionConfig {
        config.interval = DurationInfo(DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS)
        config.touchHoldDuration = DurationInfo(DEFAULT_TOUCH_MS, TimeUnit.MILLISECONDS)
        config.swipeDuration = DurationInfo(DEFAULT_SWIPE_MS, TimeUnit.MILLISECONDS)
        return config
    }

    private companion object {
        const val DEFAULT_INTERVAL_MS = 100L
        const val DEFAULT_TOUCH_MS = 50L
        const val DEFAULT_SWIPE_MS = 300L
        const val FAST_INTERVAL_MS = 1L
        const val FAST_TOUCH_MS = 10L
    }
}
