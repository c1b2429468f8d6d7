// Library internals that R8 merged into AndroidUtils in the first commit: Gson (object
// constructors), Guava (lenientFormat, smear, collection checks), AndroidX lifecycle (view tree
// owner, asLiveData), AppCompat (drawable manager, hint from parent), AndroidX profileinstaller
// (inflate, deflate, little-endian encoding), Material (iterator check), Kotlin reflection, Glide
// and AndroidX core listener stubs, Play services (ads identifier, common).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AndroidUtils.kt; its app code (built, as rewritten,
// in AndroidUtils.kt) is left out where "// ..." stands.

package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.w0_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R
import app.ads.AdContextProvider
import app.prefs.GsonHolder
import app.state.AccessibilityState
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.AccessibilityGuidanceActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.common.zze
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.lorrofen.okads.admob.AdConfig
import com.lorrofen.okauto.model.DurationInfo
import kotlinx.coroutines.a2_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.k1_2
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

open class AndroidUtils(@JvmField val kind: Int): zzh, androidx.core.view.o0_2, com.bumptech.glide.manager.o_2, zze,
    ObjectConstructor<Any>,
    AdConfig {
    // ... app code, see AndroidUtils.kt ...
    override fun c(view: View?) {

    }
    // ... app code, see AndroidUtils.kt ...
    override fun e() {

    }
    // ... app code, see AndroidUtils.kt ...
    override fun construct(): Any {
        // Kinds 24 to 27 pick a sorted set, a deque, a concurrent sorted map or a tree map. Every
        // other kind gets a LinkedTreeMap.
        when(kind){
            24 -> {
                return TreeSet<Any>()
            }
            25 -> {
                return ArrayDeque<Any>()
            }
            26 -> {
                return ConcurrentSkipListMap<Any, Any>()
            }
            27 -> {
                return TreeMap<Any, Any>()
            }
        }
        return LinkedTreeMap<Any, Any>()
    }
    // ... app code, see AndroidUtils.kt ...
    companion object {
        // ... app code, see AndroidUtils.kt ...
        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes resDrawable: Int): Drawable? {
            return androidx.appcompat.widget.c0_2.b().c(context, resDrawable)
        }
        // ... app code, see AndroidUtils.kt ...
        @JvmStatic
        fun describeObject(any: Any): String{
            return le.a_2.a(any::class) + "@" + any.hashCode()
        }

        @JvmStatic
        fun<T : Any> T.toKClass():je.c{
            return je.c(this::class)
        }
        // ... app code, see AndroidUtils.kt ...
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            var template = template
            template = template ?: "null"

            // replace each argument by its string form, tolerating a failing toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // values is the same array as args, so each entry is replaced in place and the
            // substitution below reads the string forms. A null argument becomes "null", and a
            // throwing toString() becomes a marker naming the class and the exception.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            var builder = StringBuilder(template.length + 16 * args.size)
            // Capacity guesses 16 characters per argument. The builder grows if that is too small.
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Skip the two characters of "%s". For example, lenientFormat("a%sb%s", 1, 2, 3)
                // gives "a1b2 [3]", and placeholders left without arguments stay as literal "%s".
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }
        // ... app code, see AndroidUtils.kt ...
        @JvmStatic
        fun setHintFromParent(
            outAttrs: EditorInfo,
            ic: InputConnection?,
            textView: TextView
        ) {
            // Only set the hint if the TextView did not provide one.
            if (ic != null && outAttrs.hintText == null) {
                // Walks up the View ancestors until the first w0_2 and takes its hint. The walk
                // stops at the first parent that is not a View.
                var parent = textView.parent
                while (parent is View) {
                    if (parent is w0_2) {
                        outAttrs.hintText = parent.a()
                        break
                    }
                    parent = parent.getParent()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream, length: Int): ByteArray {
            val bytes = ByteArray(length)
            var numRead = 0
            // read may return fewer bytes than asked, so loop until the array is full. A length of
            // 0 returns an empty array without reading.
            while (numRead < bytes.size) {
                val read = stream.read(bytes, numRead, bytes.size - numRead)
                // End of stream (-1) before length bytes arrive raises IllegalStateException.
                check(read >= 0) { "Not enough bytes to read: $length" }
                numRead += read
            }
            return bytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateStream(stream: FileInputStream, uncompLength: Int, stulen: Int): ByteArray {
            val inflater = Inflater()
            try {
                var totalBytesRead = 0
                val outputBuffer = ByteArray(stulen)

                val temp_buffer = ByteArray(2048)
                var tempLen: Int

                var bytesIn = 0
                // Reads stop when the deflate stream ends, when a preset dictionary is required,
                // or when uncompLength bytes have been read. uncompLength counts bytes read from
                // the stream, while stulen sizes the output.
                while (!inflater.finished()
                    && !inflater.needsDictionary()
                    && totalBytesRead < uncompLength
                ) {
                    tempLen = stream.read(temp_buffer)
                    // A premature end of stream is an IllegalStateException, as is malformed data
                    // below.
                    if (tempLen < 0) {
                        error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + uncompLength + " bytes")
                    }
                    inflater.setInput(temp_buffer, /* off= */0, tempLen)
                    try {
                        val outLen = inflater.inflate(
                            outputBuffer, bytesIn,
                            stulen - bytesIn
                        )
                        bytesIn += outLen
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                    totalBytesRead += tempLen
                }
                // Success needs exactly uncompLength bytes read from the stream and a finished
                // inflater. Leaving the loop on a dictionary request fails the second check.
                check(totalBytesRead == uncompLength) { "Didn't read enough bytes during decompression. " + "expected=" + uncompLength + " actual=" + totalBytesRead }
                check(inflater.finished()) { "Inflater did not finish" }

                return outputBuffer
            } finally {
                // Releases the inflater's native memory on every path, including the exceptions
                // above.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(stream: InputStream, length: Int): Long {
            val bytes = readBytes(stream, length)
            var result: Long = 0
            // Byte i lands at bit 8*i, masked to avoid sign extension: bytes 0x34, 0x12 give
            // 0x1234. Lengths above 8 are meaningless, because Long shift counts wrap at 64.
            for (i in 0 until length) {
                result += (bytes[i].toInt() and 0xff).toLong() shl (i shl 3)
            }
            return result
        }
        // ... app code, see AndroidUtils.kt ...
        /**
         * Sets the lifecycle owner of the view tree that this View is a part of.
         */
        @JvmStatic
        fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        /**
         * Applies a supplemental hash function to a given hash code, which defends against poor quality
         * hash functions.
         */
        @JvmStatic
        fun smear(h: Int): Int {
            var h = h
            // Int multiplication wraps on overflow, so every input maps to some Int and none
            // throws.
            h *= -0x3361d2af
            h = Integer.rotateLeft(h, 15)
            h *= 0x1b873593
            return h
        }

        @JvmStatic
        fun Any?.hashOf(): Int {
            // Null hashes to 0, and smear(0) is 0, since 0 survives both multiplications and the
            // rotation.
            return smear(this?.hashCode() ?: 0)
        }
        // ... app code, see AndroidUtils.kt ...
        @JvmStatic
        fun checkElementsNotNull(length: Int, array: Array<out Any?>) {
            // Checks only the first length entries. A length beyond array.size throws
            // ArrayIndexOutOfBoundsException.
            for (i in 0 until length) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun <K, V> checkEntryNotNull(key: K, value: V) {
            // The key is checked first, so an entry with both null reports the key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /** Throws an `IllegalArgumentException` if the argument is negative.  */
        @JvmStatic
        fun Int.checkNonNegative(name: String) {
            require(this>= 0) { "$name cannot be negative but was: $this" }
        }

        @JvmStatic
        fun splitWeight(
            splitRatio: Float,
            out: FloatArray
        ) {
            // out needs at least two slots. Examples: 0.25 gives [0.5, 0], 0.75 gives [0, 0.5],
            // and 0.5 gives [0, 0]. 0 and 1 give weight 1 on their side.
            if (splitRatio <= 0.5f) {
                out[0] = 1f - 2f * splitRatio
                out[1] = 0f
            } else {
                out[0] = 0f
                out[1] = 2f * splitRatio - 1f
            }
        }

        @JvmStatic
        fun Boolean.checkRemoveCalled() {
            com.google.android.material.internal.g_2.I("no calls to next() since the last call to remove()", this)
        }

        @JvmStatic
        fun Comparable<Any>?.compareNullable(y: Comparable<Any>?):Int{
            // The same reference, including both null, is equal. Otherwise null sorts before any
            // value.
            if (this === y) {
                return 0
            }
            if (this == null) {
                return -1
            }
            if (y == null) {
                return 1
            }
            return this!!.compareTo(y)
        }

        @JvmStatic
        fun ByteArray.deflate(): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                // Closing the stream finishes the compressed output before it is copied out. The
                // supplied Deflater is not ended by close, so the finally block does it.
                DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterOutputStream ->
                    deflaterOutputStream.write(this)
                }
            } finally {
                deflater.end()
            }
            return byteArrayOutputStream.toByteArray()
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // The identity test covers both null. Otherwise equals decides.
            return first === second || first != null && first == second
        }

        /**
         * Write a little endian integer to the given output.
         *
         * @param out The output to write to.
         * @param num The number to write.
         * @param size The number of bytes required to hold the integer that we're writing (see IntSize)
         */
        @JvmStatic
        fun writeLittleEndian(out: ByteArrayOutputStream, num: Long, size: Int) {
            val buffer = ByteArray(size)

            // Iterate over each byte, right shifting and masking to write the right most byte of num
            for (i in 0 until size) {
                // Only the low size*8 bits are written, lowest byte first. num 0x1234 with size 2
                // writes 0x34 then 0x12, and -1 with size 2 writes 0xFF 0xFF.
                buffer[i] = (num shr (i shl 3) and 0xFF).toByte()
            }

            out.write(buffer)
        }

        /**
         * Holds the byte sizes of integer types
         *
         * @property uint16 The size of an unsigned 16 bit integer (2 bytes)
         */
        private object IntSize {
            const val uint16 = 2
        }

        /**
         * Write a unsigned 16 bit integer to the given output.
         *
         * @param out The output to write to.
         * @param num The number to write.
         */
        @JvmStatic
        fun writeShort(out: ByteArrayOutputStream, num: Int) =
            writeLittleEndian(out, num.toLong(), IntSize.uint16)


        @JvmStatic
        fun <T> Flow<T>.asLiveData(): androidx.lifecycle.i_2<T> {
            val context = cd.j_2.INSTANCE
            val block = androidx.lifecycle.l_2(this, null)
            val liveData = androidx.lifecycle.i_2<T>(0)
            // scope on the immediate main dispatcher with a supervisor job
            val supervisorJob = a2_2(context.get(k1_2.b_2.a))
            val mainDispatcher = td.q_2.a.A0()
            val scope = kotlinx.coroutines.d0_2.a(cd.i_2.a_2.a_3.d(context, mainDispatcher).plus(supervisorJob))
            liveData.m = androidx.lifecycle.d_2(liveData, block, scope, androidx.lifecycle.g_2(liveData))
            // A StateFlow's current value is set on the LiveData right away, through j when the
            // check passes, otherwise through h.
            if (this is StateFlow<T>) {
                if (h.b_2.E().a.F()) {
                    liveData.j(this.value)
                    return liveData
                }
                liveData.h(this.value)
            }
            return liveData
        }
    }
}
