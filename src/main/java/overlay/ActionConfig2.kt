package overlay

import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.DurationInfo
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.TaskConfig
import java.util.concurrent.TimeUnit

/**
 * The default configs of each floating mode, which its settings screen edits and a new task of
 * the mode starts from. They live for the process; the settings screens keep what they persist
 * in their own preferences and apply it again.
 */
enum class ActionConfig2 {
    Single,
    Corner,
    Multi,
    Sync,
    Recording;

    private val task: TaskConfig by lazy { TaskConfig().resetDefault() }
    private val step: StepConfig by lazy { StepConfig().resetDefault() }
    private val action: ActionConfig by lazy { defaultAction(ActionConfig().resetDefault()) }

    /** A copy of the mode's task config, for a new task. */
    val taskConfig: TaskConfig get() = task.copyConfig()

    /** A copy of the mode's step config, for a new task. */
    val stepConfig: StepConfig get() = step.copyConfig()

    /** A copy of the mode's action config, for a new task. */
    val actionConfig: ActionConfig get() = action.copyConfig()

    var actionInterval: DurationInfo
        get() = action.interval
        set(value) { action.interval = value }

    var actionRandomInterval: DurationInfo
        get() = action.randomInterval
        set(value) { action.randomInterval = value }

    var actionTouchDuration: DurationInfo
        get() = action.touchHoldDuration
        set(value) { action.touchHoldDuration = value }

    var actionRandomTouchDuration: DurationInfo
        get() = action.randomTouchDuration
        set(value) { action.randomTouchDuration = value }

    var actionSwipeDuration: DurationInfo
        get() = action.swipeDuration
        set(value) { action.swipeDuration = value }

    var actionRepeatCount: Int
        get() = action.repeatCount
        set(value) { action.repeatCount = value }

    var actionRandomRadius: Int
        get() = action.randomRadius
        set(value) { action.randomRadius = value }

    var stepInterval: DurationInfo
        get() = step.interval
        set(value) { step.interval = value }

    var stepRandomInterval: DurationInfo
        get() = step.randomInterval
        set(value) { step.randomInterval = value }

    /** Stop after this many cycles; 0 means no limit. */
    var loopTargetRunCount: Long
        get() = task.loopTargetRunCount
        set(value) { task.loopTargetRunCount = value }

    /** Stop after this total time; 0 means no limit. */
    var loopTargetDuration: DurationInfo
        get() = task.loopTargetDuration
        set(value) { task.loopTargetDuration = value }

    /** The default speed: a 100 ms delay and a 50 ms touch, without random parts. */
    fun appleDefaultSpeed() {
        action.interval = DurationInfo(DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS)
        action.randomInterval = DurationInfo(0, TimeUnit.MILLISECONDS)
        action.touchHoldDuration = DurationInfo(DEFAULT_TOUCH_MS, TimeUnit.MILLISECONDS)
        action.randomTouchDuration = DurationInfo(0, TimeUnit.MILLISECONDS)
    }

    /** The fastest speed: a 1 ms delay and a 10 ms touch, without random parts. */
    fun appleFastSpeed() {
        action.interval = DurationInfo(FAST_INTERVAL_MS, TimeUnit.MILLISECONDS)
        action.randomInterval = DurationInfo(0, TimeUnit.MILLISECONDS)
        action.touchHoldDuration = DurationInfo(FAST_TOUCH_MS, TimeUnit.MILLISECONDS)
        action.randomTouchDuration = DurationInfo(0, TimeUnit.MILLISECONDS)
    }

    /** Puts every setting of the mode back to its built-in default and returns the mode. */
    fun reset(): ActionConfig2 {
        task.resetDefault()
        step.resetDefault()
        defaultAction(action.resetDefault())
        return this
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
