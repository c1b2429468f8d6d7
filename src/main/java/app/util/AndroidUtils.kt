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
    override fun getDelayMillis(): Long {
        return 2
    }

    override fun c(view: View?) {

    }

    override fun getTimeoutMillis(): Long {
        return 1
    }

    override fun e() {

    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getAppId(): String {
        return AdContextProvider.getContext().getString(com.lorrofen.okads.R.string.admob_interstitial_test)
    }

    override fun isConfigActive(): Boolean {
        return true
    }

    override fun getIntervalMillis(): Long {
        // 60 * 1000L gives 60000 milliseconds, one minute.
        return 60 * 1000L
    }

    override fun getStartTimeMillis(): Long {
        return 1
    }

    override fun getPlacementKey(): String {
        return ""
    }

    override fun getMaxCount(): Long {
        return 30 * 1000L
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun getBannerUnitId(): String {
        return AdContextProvider.getContext().getString(com.lorrofen.okads.R.string.admob_banner_test)
    }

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

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var application: Application? = null

        @JvmField
        var cachedLongSide = -1
        @JvmField
        var cachedShortSide = -1

        @JvmStatic
        fun getApplication(): Application{
            // When nothing was registered, the current Application is looked up reflectively and
            // stored for later calls.
            if (application != null) return application!!
            setApplication(findApplication())
            return application!!
        }

        @JvmStatic
        fun setApplication(app: Application?) {
            // A null argument on first use falls back to the reflective lookup, which throws if it
            // finds nothing.
            if (application == null) {
                application = app ?: findApplication()
            } else {
                // Once set, the instance is replaced only by one of a different class. Null or
                // same-class arguments are ignored.
                if (app != null && app::class.java != application!!::class.java) {
                    application = app
                }
            }
        }

        @JvmStatic
        fun findApplication(): Application {
            // Any reflection failure is printed and turned into the NullPointerException below, so
            // callers see one failure type.
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val thread = activityThread.getMethod("currentActivityThread").invoke(null)
                val app = activityThread.getMethod("getApplication").invoke(thread)
                    ?: throw NullPointerException("u should init first")
                return app as Application
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

            throw NullPointerException("u should init first")
        }

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes resDrawable: Int): Drawable? {
            return androidx.appcompat.widget.c0_2.b().c(context, resDrawable)
        }

        @JvmStatic
        val isPortrait: Boolean
            get() {
                val wm =
                    getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val rotation = display.rotation
                // Rotations 0 and 180 count as portrait, and 90 and 270 as landscape.
                return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
            }

        /**
         * Width follows the current rotation: the shorter real display side in portrait, the
         * longer one in landscape.
         */
        @JvmStatic
        val screenWidth: Int
            get() = if (isPortrait) {
                shortSide
            } else {
                longSide
            }

        @JvmStatic
        val longSide: Int
            get() {
                // A value of zero or below means not yet measured. Once filled, the cached sides
                // are reused without querying the display.
                if (cachedLongSide <= 0) {
                    val wm =
                        getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val point = Point()
                    wm.defaultDisplay.getRealSize(point)
                    val w = point.x
                    val h = point.y
                    if (w > h) {
                        cachedLongSide = w
                        cachedShortSide = h
                    } else {
                        cachedLongSide = h
                        cachedShortSide = w
                    }
                }
                return cachedLongSide
            }

        @JvmStatic
        val shortSide: Int
            get() {
                // Always re-measures and refreshes both cached sides, so calling this also updates
                // the value longSide returns.
                val wm =
                    getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                val w = point.x
                val h = point.y
                if (w > h) {
                    cachedLongSide = w
                    cachedShortSide = h
                } else {
                    cachedLongSide = h
                    cachedShortSide = w
                }
                return cachedShortSide
            }

        @JvmStatic
        fun describeObject(any: Any): String{
            return le.a_2.a(any::class) + "@" + any.hashCode()
        }

        @JvmStatic
        fun<T : Any> T.toKClass():je.c{
            return je.c(this::class)
        }

        @JvmStatic
        fun openAccessibilitySettings(context: Context) {
            try {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                context.startActivity(intent)
                val showCustomAccessibilityDialog =
                    PreferenceHelper.getInstance().preferences.getBoolean(
                        "isAccessibilityGuidShow",
                        true
                    )
                // The guidance screen opens on top of system settings unless the preference turned
                // it off or the device brand is samsung.
                if (showCustomAccessibilityDialog && Build.BRAND != "samsung") {
                    val intent2 = Intent(context, AccessibilityGuidanceActivity::class.java)
                    context.startActivity(intent2)
                }
            } catch (e: Exception) {
                    // If settings cannot be opened, the main screen is launched in a new task
                    // instead. A second failure is swallowed.
                    try {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        com.blankj.utilcode.util.a_2.b(intent)
                    }catch (e:Exception){}
            }
        }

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

        private val toJson: Gson
            get() = GsonHolder.gsonLazy.value

        @JvmStatic
        fun <T : Any> T.toJson2(): String {
            return toJson.toJson(this)
        }

        @JvmStatic
        fun <T : Any> String.fromJson(classOfT: Class<T>):T {
            // Throws NullPointerException when Gson yields null, for example for the JSON literal
            // null.
            return toJson.fromJson(this, classOfT)!!
        }

        @JvmStatic
        fun String.fromJsonOrDefault(default: DurationInfo?): Any? {
            // Blank input, a parse exception or a null result all yield default, and no exception
            // escapes.
            return if (this.isBlank()) default else runCatching {
                toJson.fromJson(this, DurationInfo::class.java) ?: default
            }.getOrDefault(default)
        }


        @JvmField
        var cachedList:ArrayList<*>? = null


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
                        error("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected " + uncompLength + " bytes")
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

        /**
         * Navigate to accessibility settings screen focused on the specific service for Google devices
         * @param context The context to start activity from
         */
        @JvmStatic
        fun openAccessibilityForGoogle(context: Context) {
            AnalyticsManager.settingsRequested = true
            AccessibilityState.settingsOpened = true
            // Only google-branded devices get the deep link that highlights the service. Other
            // brands open the generic list.
            if (Build.BRAND == "google"){
                try {
                    // Open the accessibility settings focused on our service
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    val fragmentArgs = Bundle()
                    val serviceComponent =
                        ComponentName("com.ga.speed.automatictap.autoclicker.clicker", CoreService::class.java.name)
                    // The flattened "package/class" name is passed both as an extra and inside the
                    // fragment arguments bundle.
                    val servicePath = serviceComponent.flattenToString()
                    fragmentArgs.putString(":settings:fragment_args_key", servicePath)
                    intent.putExtra(":settings:fragment_args_key", servicePath)
                    intent.putExtra(":settings:show_fragment_args", fragmentArgs)
                    // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK drops
                    // whatever was in that task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Try fallback
                    openAccessibilitySettings(context = context)
                }
            }else{
                openAccessibilitySettings(context = context)
            }
        }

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
