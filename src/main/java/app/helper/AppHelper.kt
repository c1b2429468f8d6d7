package app.helper

import android.app.Application
import android.content.ComponentCallbacks
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.clicker.overlay.DefaultConfigs
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import m3.h_2

/**
 * One object backs several small interfaces; apart from e and j, each override here does nothing
 * or answers false or null.
 */
class AppHelper : q3.a_2, ub.b_2, m3.d_2, q9.a_2 {

    // 超过 1024 帧时只保留头尾各 512 帧
    override fun e(
        stackTrace: Array<StackTraceElement?>,
    ): Array<StackTraceElement?> {
        val maxHeadAndTail = 512
        val maxStackDepth = 1024
        // Traces of 1024 frames or fewer come back as the same array instance, not a copy.
        if (stackTrace.size <= maxStackDepth) {
            return stackTrace
        }
        // For 3000 frames, indices 0–511 fill slots 0–511 and indices 2488–2999 fill slots
        // 512–1023; everything in between is dropped.
        val trimmedStack = arrayOfNulls<StackTraceElement>(maxStackDepth)

        System.arraycopy(stackTrace, 0, trimmedStack, 0, maxHeadAndTail)
        System.arraycopy(
            stackTrace,
            stackTrace.size - maxHeadAndTail,
            trimmedStack,
            maxHeadAndTail,
            maxHeadAndTail,
        )
        return trimmedStack
    }

    override fun f(e: Exception) {}

    override fun g(
        key: m3.f_2,
        resource: a4.c,
    ) {
    }

    override fun a(): Boolean = false

    override fun b(key: m3.f_2): File? = null

    override fun c(): Boolean = false

    override fun d() {}

    override fun h(): Boolean = false

    override fun i(): Boolean = false

    override fun k(): Boolean = false

    override fun j(
        `object`: Any,
        file: File,
        options: h_2,
    ): Boolean {
        // A non-ByteBuffer argument throws ClassCastException; only an IOException from the write
        // is turned into false.
        val byteBuffer = `object` as ByteBuffer
        try {
            h4.a_2.d(byteBuffer, file)
            return true
        } catch (e: IOException) {
            // Nothing is written to the log, so the caller sees a failed write only as false.
            Log.isLoggable("ByteBufferEncoder", Log.DEBUG)
            return false
        }
    }

    // 隐藏 API 不可用时退回 getAlpha
    fun getViewAlpha(view: View): Float {
        // The flag is shared by the getter and setter, so after one NoSuchMethodError every later
        // call in the process goes straight to plain alpha.
        if (compatAlphaEnabled) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                compatAlphaEnabled = false
            }
        }
        return view.alpha
    }


    fun setViewAlpha(view: View, alpha: Float) {
        if (compatAlphaEnabled) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                compatAlphaEnabled = false
            }
        }
        view.alpha = alpha
    }

    fun setViewFlags(view: View, flags: Int) {
        // The lookup runs once; if mViewFlags is missing, the cached null makes every later call
        // return without writing.
        if (!viewFlagsInitialized) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) { /* ignore */ }
            viewFlagsInitialized = true
        }
        val f = viewFlagsField ?: return
        try {
            val viewFlags = f.getInt(view)
            // 清除可见性位 (0x0C) 后写入新的标志
            f.setInt(view, viewFlags and 0x0C.inv() or flags)
        } catch (e: IllegalAccessException) {
        }
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null

        @JvmField
        var defaultInstance: AppHelper? = null

        @JvmField
        var compatAlphaEnabled: Boolean = true

        @JvmField
        var viewFlagsInitialized = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmStatic
        fun getApplicationByReflect(): Application {
            // Reads the static field first, then falls back to the public accessor; any failure
            // ends in NullPointerException, never a null return.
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
                // Only reached when the field read threw or the field held null.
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

        @JvmStatic
        fun ComponentCallbacks.getKoin(): ha.g_2 {
            val componentCallbacks = this
            // A component implementing ce.a_2 supplies its own container; any other falls back to
            // the global one, which must already be started.
            if (componentCallbacks is ce.a_2) return componentCallbacks.d()
            return de.a_2.b ?: throw IllegalStateException(
                "KoinApplication has not been started",
            )
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // True only for content URIs whose authority is media; null gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun ActionModel.resolveActionConfig(stepModel: StepModel): ActionConfig {
            // Order: this action's own config, then a copy of the step's, then a copy of the
            // defaults. The stored value is always the copy, so later calls return that same
            // object.
            val existingConfig = this.config
            if (existingConfig != null) return existingConfig
            val stepConfig = stepModel.actionConfig
            val copyConfig = if (stepConfig != null) stepConfig.copyConfig() else null
            if (copyConfig != null) this.config = copyConfig
            if (copyConfig != null) return copyConfig
            val fallbackConfig = DefaultConfigs.defaultActionConfig()
            val fallbackConfigCopy = fallbackConfig.copyConfig()
            this.config = fallbackConfigCopy
            return fallbackConfigCopy
        }

        @JvmStatic
        fun StepModel.resolveStepConfig(): StepConfig {
            val existingConfig = this.config
            if (existingConfig != null) return existingConfig
            // The task-level config is copied twice before being stored on this step; later calls
            // return the stored one.
            val stepConfig = ClickerState.task.getStepConfig()
            val firstCopy = stepConfig.copyConfig()
            val secondCopy = firstCopy.copyConfig()
            this.config = secondCopy
            return secondCopy
        }

        @JvmStatic
        fun View?.findChildViewById(id: Int): View? {
            // A null receiver or a non-ViewGroup gives null, and the receiver's own id is never
            // matched.
            if (this !is ViewGroup) return null

            for (i in 0 until childCount) {
                // Children are searched in index order; findViewById also matches the child itself
                // and its descendants, so the first hit wins.
                val result = getChildAt(i).findViewById<View>(id)
                if (result != null) return result
            }
            return null
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun Int.checkPositive(name: String?) {
            // Zero and negative values throw IllegalArgumentException.
            require(this > 0) { "$name > 0 required but it was $this" }
        }

        @JvmStatic
        fun Long.convertTimeUnit(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit truncates and saturates: 1500 ms to seconds gives 1, and an overflowing
            // result clamps to Long.MAX_VALUE or Long.MIN_VALUE.
            return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
        }
    }
}
