// Library internals that R8 merged into AdUtils in the first commit: CardView (rounded-rect
// padding), Material (shape drawables, elevation, corner treatments), gRPC OkHttp (writable
// buffer), Play services tasks, Firebase In-App Messaging (log levels), RxJava (request
// accounting, fatal errors), AndroidX SQLite and Room (statements), Koin (index keys), Kotlin
// stdlib (closeFinally, appendElement, boxing).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AdUtils.kt; its app code (built, as rewritten,
// in AdUtils.kt) is left out where "// ..." stands.

package com.lorrofen.okads.admob

import adcore.AdContextHooks
import adcore.AdContextProvider
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardViewDelegate
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import androidx.core.view.ViewCompat
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.android.gms.stats.zzd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.lorrofen.okauto.clicker.ClickerState
import environment.AdEnvironment
import errors.ErrorHooks
import io.grpc.okhttp.OkHttpWritableBuffer
import okio.Buffer
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import java.io.Closeable
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.reflect.KClass

open class AdUtils : Continuation<Void?, Any?>, zzd, SuccessContinuation<Void?, Boolean> , AdContextHooks, AdEnvironment {

    open fun updateCornerRadius(cardView: CardViewDelegate, radius: Float) {
        val cardBackground = getCardBackground(cardView)
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        cardBackground.setPadding(radius, useCompatPadding, preventCornerOverlap)

        // Must run after setPadding, because it reads the drawable's padding back.
        updateCardPadding(cardView)
    }

    open fun updateCardPadding(cardView: CardViewDelegate) {
        if (!cardView.useCompatPadding) {
            cardView.setShadowPadding(0, 0, 0, 0)
            return
        }
        val elevation = getCardBackground(cardView).padding
        val radius = getCardBackground(cardView).radius
        val hCompat = RoundRectDrawableWithShadow.calculateHorizontalPadding(elevation, radius, cardView.preventCornerOverlap)
        // Rounds fractional padding up so the shadow always fits. For example, 3.2 becomes 4.
        val hOffset = ceil(hCompat.toDouble()).toInt()
        val vCompat = RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, radius, cardView.preventCornerOverlap)
        val vOffset = ceil(vCompat.toDouble()).toInt()
        cardView.setShadowPadding(hOffset, vOffset, hOffset, vOffset)
    }
    // ... app code, see AdUtils.kt ...
    open fun createBuffer(expectedMessageLength: Int): OkHttpWritableBuffer {
        val minSize = 4 * 1024     // 4 kb
        val maxSize = 1 * 1024 * 1024   // 1 mb

        // clamp the capacity hint between 4 kb and 1 mb
        val bufferCapacity = Math.min(maxSize, Math.max(minSize, expectedMessageLength))
        // For example, 100 gives 4096, a negative hint also gives 4096, and 2,000,000 gives
        // 1,048,576.
        return OkHttpWritableBuffer(Buffer(), bufferCapacity)
    }
    // ... app code, see AdUtils.kt ...
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(java.lang.Boolean.TRUE)
    }

    override fun then(task: Task<Void?>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }
    // ... app code, see AdUtils.kt ...
    companion object {
        // ... app code, see AdUtils.kt ...
        @JvmStatic
        fun checkDisplayDebugLogLevel() {
            Log.isLoggable("FIAM.Display", 3)
        }

        @JvmStatic
        fun checkHeadlessDebugLogLevel() {
            Log.isLoggable("FIAM.Headless", 3)
        }

        @JvmStatic
        fun checkHeadlessInfoLogLevel() {
            Log.isLoggable("FIAM.Headless", 4)
        }

        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                // Long.MAX_VALUE marks an unbounded request and is never decremented.
                if (current == Long.MAX_VALUE) {
                    return
                }
                update = current - n
                // Producing more than was requested is reported and the count is clamped to 0,
                // never left negative.
                if (update < 0L) {
                    ErrorHooks.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
        }

        @JvmStatic
        fun setElevation(group: ViewGroup, elevation: Float) {
            val background = group.background
            if (background is MaterialShapeDrawable) {
                background.elevation = elevation
            }
        }

        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
            if (drawable.isElevationOverlayEnabled) {
                var parent = view.parent
                var absoluteElevation = 0.0f
                // sum the elevations of all ancestor views
                while (parent is View) {
                    absoluteElevation += ViewCompat.getElevation(parent)
                    // Stops at the first parent that is not a View, so only view ancestors
                    // contribute.
                    parent = parent.parent
                }
                drawable.parentAbsoluteElevation = absoluteElevation
            }
        }

        @JvmStatic
        fun updateParentAbsoluteElevation(group: ViewGroup) {
            val background = group.background
            if (background is MaterialShapeDrawable) {
                setParentAbsoluteElevation(group, background)
            }
        }

        // ... app code, see AdUtils.kt ...
        @JvmStatic
        fun throwIfFatal(error: Throwable) {
            // Only these error types are rethrown. Any other throwable returns normally.
            if (error is VirtualMachineError) {
                throw error
            }
            if (error is ThreadDeath) {
                throw error
            }
            if (error is LinkageError) {
                throw error
            }
        }

        @JvmStatic
        fun throwSQLiteException(errorCode: Int, errorMsg: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $errorCode")
            if (errorMsg != null) {
                builder.append(", message: $errorMsg")
            }
            val message = builder.toString()
            // For example, code 5 with no message produces "Error code: 5".
            throw SQLException(message)
        }

        @JvmStatic
        fun add(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
            return current
        }

        @JvmStatic
        fun addCap(a: Long, b: Long): Long {
            // For non-negative inputs an overflowing sum wraps negative and saturates to
            // Long.MAX_VALUE. For example, Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE.
            val sum = a + b
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        @JvmStatic
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                // A null element goes through the CharSequence overload and is appended as "null".
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                // Appends the character itself, not its numeric code.
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @JvmStatic
        fun boxInt(primitive: Int): java.lang.Integer {
            return java.lang.Integer(primitive)
        }

        @JvmStatic
        fun boxLong(primitive: Long): java.lang.Long {
            return java.lang.Long(primitive)
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun closeStatementFinally(statement: SQLiteStatement?, cause: Throwable?) {
            if (statement != null) {
                // When an earlier failure exists, a failing close is attached to it as suppressed
                // so the original is the one thrown. Without one, a close failure propagates.
                if (cause != null) {
                    try {
                        statement.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                    return
                }
                statement.close()
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            // 1 selects cut corners. Every other value, including unknown ones, gives rounded
            // corners.
            return when (cornerFamily) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun checkBundleContains(bundle: Bundle, key: String) {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Bundle must contain $key")
            }
        }

        @JvmStatic
        fun execSQL(connection: SQLiteConnection, sql: String) {
            val statement = connection.prepare(sql)
            var cause: Throwable? = null
            try {
                // A single step runs the statement. Recording the cause keeps a close failure from
                // replacing the original error.
                statement.step()
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                closeStatementFinally(statement, cause)
            }
        }

        // ... app code, see AdUtils.kt ...
        @JvmStatic
        fun getCardBackground(cardView: CardViewDelegate): RoundRectDrawable {
            return cardView.cardBackground as RoundRectDrawable
        }

        @JvmStatic
        fun indexKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
            val value = qualifier?.value ?: ""
            // A null qualifier leaves an empty middle segment, for example "a.B::scope".
            return clazz.getFullName() + ":" + value + ":" + scopeQualifier
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // isSpaceChar also accepts no-break spaces such as U+00A0, which isWhitespace rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }
    }
}
