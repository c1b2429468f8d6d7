/*
 * Config resolution is lazy. The first call on a model without a config takes one from its
 * fallback source and stores it on the model, and later calls return that stored object at the
 * first check. getApplicationByReflect returns the Application or throws; it never returns null.
 * findChildViewById looks only below the given view, never at the view itself.
 */
package app.helper

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.clicker.overlay.DefaultConfigs
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel

/**
 * Static helpers of the clicker: the current Application by reflection, the effective action and
 * step configs of a model, and the child lookup the hand-written view bindings use.
 */
class AppHelper {

    companion object {
        /**
         * Reads the static sCurrentActivityThread field first. It calls currentActivityThread()
         * only when that read throws or yields null, and each of these failures is swallowed so
         * the next route can run. Other errors, such as a ClassCastException from the cast below,
         * are printed. Every path that finds no Application ends in NullPointerException.
         */
        @JvmStatic
        fun getApplicationByReflect(): Application {
            var reflectiveApplication: Application? = null
            try {
                // 1. 获取 ActivityThread 类
                val activityThreadClass = Class.forName("android.app.ActivityThread")

                // 2. 先读取 sCurrentActivityThread 字段，取不到时再调用 currentActivityThread 方法
                var currentActivityThread: Any? = null
                try {
                    val sCurrentActivityThreadField = Class.forName("android.app.ActivityThread")
                        .getDeclaredField("sCurrentActivityThread")
                    sCurrentActivityThreadField.isAccessible = true
                    currentActivityThread = sCurrentActivityThreadField.get(null)
                } catch (e: Exception) {
                    e.message
                }
                if (currentActivityThread == null) {
                    try {
                        val currentActivityThreadMethod =
                            Class.forName("android.app.ActivityThread")
                                .getMethod("currentActivityThread")
                        currentActivityThread = currentActivityThreadMethod.invoke(null)
                    } catch (e: Exception) {
                        e.message
                    }
                }
                if (currentActivityThread != null) {
                    // 3. 从 ActivityThread 类中获取到 Application 类
                    val applicationMethod = activityThreadClass.getMethod("getApplication")
                    val application = applicationMethod.invoke(currentActivityThread)
                    if (application != null) {
                        reflectiveApplication = application as Application
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (reflectiveApplication != null) return reflectiveApplication
            throw NullPointerException("reflect failed.")
        }

        /**
         * Order: the action's own config, then copyConfig of the step's actionConfig, then
         * copyConfig of DefaultConfigs.defaultActionConfig(). Whichever fallback is chosen is
         * written to action.config. Example: with action.config null and a step config present,
         * the first call stores and returns the step's copy, and the second call returns that same
         * object.
         */
        @JvmStatic
        fun resolveActionConfig(action: ActionModel, stepModel: StepModel): ActionConfig {
            val existingConfig = action.config
            if (existingConfig != null) return existingConfig
            val stepConfig = stepModel.actionConfig
            val copyConfig = if (stepConfig != null) stepConfig.copyConfig() else null
            if (copyConfig != null) action.config = copyConfig
            if (copyConfig != null) return copyConfig
            val fallbackConfig = DefaultConfigs.defaultActionConfig()
            val fallbackConfigCopy = fallbackConfig.copyConfig()
            action.config = fallbackConfigCopy
            return fallbackConfigCopy
        }

        /**
         * The fallback comes from the global ClickerState.task, so the result depends on which
         * task is current at the first call. After that, the value stored in step.config is
         * reused.
         */
        @JvmStatic
        fun resolveStepConfig(step: StepModel): StepConfig {
            val existingConfig = step.config
            if (existingConfig != null) return existingConfig
            val stepConfig = ClickerState.task.stepConfig
            val firstCopy = stepConfig.copyConfig()
            val secondCopy = firstCopy.copyConfig()
            step.config = secondCopy
            return secondCopy
        }

        /**
         * Searches each direct child's subtree in order and returns the first hit. A null view or
         * a view that is not a ViewGroup gives null.
         */
        @JvmStatic
        fun findChildViewById(view: View?, id: Int): View? {
            if (view !is ViewGroup) return null

            for (i in 0 until view.childCount) {
                val result = view.getChildAt(i).findViewById<View>(id)
                if (result != null) return result
            }
            return null
        }

        /**
         * Throws NullPointerException with the given message, which may be null, when value is
         * null; otherwise it returns normally.
         */
        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) throw NullPointerException(message)
        }
    }
}
