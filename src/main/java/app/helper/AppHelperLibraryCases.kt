// Library internals that R8 merged into AppHelper in the first commit: Firebase Crashlytics (stack
// trace trimming), Glide (disk cache and ByteBuffer encoder), AndroidX transition (ViewUtils alpha
// and view flags), Koin (getKoin), Glide MediaStoreUtil, RxJava (checkPositive), Kotlin time
// (convertTimeUnit).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AppHelper.kt; its app code (built, as rewritten,
// in AppHelper.kt) is left out where "// ..." stands.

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
        // ... app code, see AppHelper.kt ...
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
        // ... app code, see AppHelper.kt ...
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
