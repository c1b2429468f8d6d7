// Library internals that R8 merged into AppUtils in the first commit: Glide (GIF bytes transcoder,
// frame waiter), Room (withTransaction, changes()), AndroidX lifecycle (lifecycleScope,
// viewModelScope), AndroidX core (PermissionChecker), emoji2 (font metadata), media (browse page
// extras), Kotlin collections, Blankj utilcode (relaunch), Google Play services (base executors,
// billing, measurement, tasks).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AppUtils.kt; the app members that are still
// built in AppUtils.kt are left out where "// ..." stands.

package app.util2

import a4.d_2
import action.ActionType
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Point
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import androidx.lifecycle.s0_2
import androidx.room.b0_2
import androidx.room.m0_2
import androidx.room.v_2
import androidx.room.y_2
import androidx.room.z_2
import com.blankj.utilcode.util.s_2
import com.blankj.utilcode.util.w_2
import com.bumptech.glide.manager.h_2
import com.ga.speed.automatictap.autoclicker.clicker.PlaybackListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.manager.ElapsedTime
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.ads.internal.util.zzbt
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.zas
import com.google.android.gms.internal.base.zaq
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import app.helper.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import o3.t_2
import app.util.AndroidUtils
import y.i_2
import y.j_2
import t0.b_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.ExecutorService

open class AppUtils : d_2<z3.c, ByteArray>, zaq, y5.d_2, h_2, PlaybackListener, zzbj, zzbt,
    Continuation<Any?, Any?>, zas {

    companion object {

        // ... app code still built in AppUtils.kt ...
        @JvmField
        var measurementState: zzab? = null

        // ... app code still built in AppUtils.kt ...
        @JvmStatic
        fun formatArray(os: Array<Any?>, ind: Int, lastIndexRel: Int, selfDummyCheck: zc.d_2<*>): String {
            val s = StringBuilder(2 + 3 * lastIndexRel)
            s.append("[")
            for (i in 0..<lastIndexRel) {
                if (i > 0) {
                    s.append(", ")
                }
                // Reads os[ind] through os[ind + lastIndexRel - 1], so the caller must keep that
                // range in bounds. For example, [x, y, z] with ind 1 and count 2 gives "[y, z]".
                val t: Any? = os[ind + i]
                // An element identical to the owning collection is printed as a marker rather than
                // appended, which avoids formatting it recursively.
                if (t === selfDummyCheck) {
                    s.append("(this Collection)")
                } else {
                    s.append(t)
                }
            }
            s.append("]")
            return s.toString()
        }

        @JvmStatic
        fun isSamePage(oldBundle: Bundle?, newBundle: Bundle?): Boolean {
            if (oldBundle === newBundle) {
                return true
            }

            // A null bundle matches the other bundle only when neither PAGE nor PAGE_SIZE is set,
            // since both default to -1.
            if (oldBundle == null) {
                // newBundle cannot be null here, because two nulls already returned true from the
                // identity check.
                return newBundle!!.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) == -1 && newBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }

            if (newBundle == null) {
                return oldBundle.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) == -1 && oldBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }

            return oldBundle.getInt(
                "android.media.browse.extra.PAGE",
                -1
            ) == newBundle.getInt("android.media.browse.extra.PAGE", -1)
                    && oldBundle.getInt(
                "android.media.browse.extra.PAGE_SIZE",
                -1
            ) == newBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }
        // ... app code still built in AppUtils.kt ...
        @JvmStatic
        fun checkPermissionOp(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context.packageName
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            val op = i_2.d(permission) ?: return 0
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return -1
                }
                packageName = packages[0]
            }
            var mode: Int

            val packageNamesMatch = l0.b_2.a(context.packageName, packageName)
            // The op mode is checked through the SDK 29 path only when the context's package
            // matches the resolved one.
            if (Process.myUid() == uid && packageNamesMatch) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val manager = j_2.c(context)
                    mode = j_2.a(manager, op, Binder.getCallingUid(), packageName)
                    // The second check runs only when the first returns 0, so both must be 0 to
                    // grant.
                    if (mode == 0) {
                        mode = j_2.a(manager, op, uid, j_2.b(context))
                    }
                } else {
                    mode = i_2.c(i_2.a(context, AppOpsManager::class.java), op, packageName)
                }
            } else {
                mode = i_2.c(i_2.a(context, AppOpsManager::class.java), op, packageName)
            }
            // Returns -1 if the permission is denied or no package is found, 0 if granted or if
            // the permission has no op, and -2 if the op mode is non-zero.
            return if (mode != 0) -2 else 0
        }

        @JvmStatic
        suspend fun <T> withTransaction(db: v_2, block: suspend () -> T): T {
            // When all three checks on db hold, the block runs in the caller's context.
            if (db.n() && db.q() && db.o()) {
                return block()
            }
            if (coroutineContext[b0_2.a] == null) {
                return block()
            }
            @Suppress("UNCHECKED_CAST")
            val transactionBlock = z_2(block as (kotlin.coroutines.Continuation<T>) -> Any?, null)
            val transactionDispatcher = coroutineContext[m0_2.c]?.a
            if (transactionDispatcher != null) {
                @Suppress("UNCHECKED_CAST")
                return withContext(transactionDispatcher, transactionBlock as suspend CoroutineScope.() -> T)
            }
            return suspendCancellableCoroutine { continuation ->
                try {
                    // If the executor rejects the task, the waiting coroutine is cancelled with an
                    // IllegalStateException that wraps the rejection.
                    db.d.execute(y_2(continuation, db, transactionBlock))
                } catch (e: RejectedExecutionException) {
                    continuation.cancel(
                        IllegalStateException(
                            "Unable to acquire a thread to perform the database transaction.",
                            e
                        )
                    )
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): b3.a_2 {
            val urlString = URL(url)
            val connection = urlString.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return b3.a_2(connection)
        }

        // ... app code still built in AppUtils.kt ...
        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
            val lifecycle: Lifecycle = owner.lifecycle
            val scopeRef = lifecycle.internalScopeRef
            // This is lock-free. compareAndSet installs a scope only while none exists, and only
            // the winning instance is registered. A thread that loses the race loops back and
            // returns the winner's scope.
            while (true) {
                val existing = scopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
                do {
                    if (scopeRef.compareAndSet(null, newScope)) {
                        newScope.register()
                        return newScope
                    }
                } while (scopeRef.get() == null)
            }
        }

        // ... app code still built in AppUtils.kt ...
        @JvmStatic
        fun getChangeCount(connection: h1.a_2): Int {
            // changes() counts rows touched by the most recent write on this same connection, so
            // it must run on the connection that did the write, right after it.
            val stmt = connection.v0("SELECT changes()")
            stmt.use {
                // The statement must be stepped before column 0 can be read. The use block closes
                // it even if the read throws.
                stmt.q0()
                return stmt.getLong(0).toInt()
            }
        }

        @JvmStatic
        fun getViewModelScope(viewModel: s0_2): CoroutineScope {
            val tags = viewModel.a
            val existing: Any? = if (tags == null) {
                null
            } else {
                synchronized(tags) {
                    // The map is read under its own lock. Storing under the same key lets later
                    // calls find the same scope.
                    viewModel.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
                }
            }
            val scope = existing as CoroutineScope?
            if (scope != null) {
                return scope
            }
            return viewModel.c(
                f_2(SupervisorJob() + Dispatchers.Main.immediate),
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
            ) as CoroutineScope
        }

        /** Finds the font's 'meta' table and reads the emoji metadata record from it. */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): b_2 {
            // A duplicate keeps the caller's position and byte order unchanged. The font header is
            // big-endian, so the order is set before anything is read.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            (duplicate as Buffer).position(duplicate.position() + 4)

            val numTables = duplicate.short.toInt() and '\uffff'.code
            // A table count above 100 is rejected before any records are walked.
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }
            (duplicate as Buffer).position(duplicate.position() + 6)

            var recordOffset = -1L

            for (i in 0 until numTables) {
                val tag = duplicate.getInt()
                (duplicate as Buffer).position(duplicate.position() + 4)
                // Offsets are unsigned 32-bit, so they are masked into a Long rather than read as
                // a negative Int.
                val foundOffset = duplicate.int.toLong() and 0xffffffffL
                (duplicate as Buffer).position(duplicate.position() + 4)
                if (1835365473 == tag) {
                    recordOffset = foundOffset
                    break
                }
            }

            if (recordOffset != -1L) {
                // The skip is relative to the current position, which is somewhere inside the
                // table directory after the loop.
                val skip = (recordOffset - duplicate.position()).toInt()
                (duplicate as Buffer).position(duplicate.position() + skip)
                (duplicate as Buffer).position(duplicate.position() + 12)
                val numRecords = duplicate.int.toLong() and 0xffffffffL
                var i = 0
                while (i < numRecords) {
                    val tag = duplicate.int
                    val valueOffset = duplicate.int.toLong() and 0xffffffffL
                    duplicate.int
                    val isMetaChunk = 1164798569 == tag || 1701669481 == tag

                    if (isMetaChunk) {
                        (duplicate as Buffer).position((valueOffset + recordOffset).toInt())

                        val bVar = b_2()
                        // The payload is little-endian. The returned buffer keeps this order.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN)
                        val intValue = duplicate.getInt(duplicate.position())
                        val rootPosition = duplicate.position() + intValue
                        bVar.d = duplicate
                        bVar.a = rootPosition
                        // The second position is the root position minus the signed Int stored at
                        // the root.
                        bVar.b = rootPosition - duplicate.getInt(rootPosition)
                        bVar.c = (bVar.d as ByteBuffer).getShort(bVar.b).toInt()

                        return bVar
                    } else {
                        ++i
                    }
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun clearRange(
            arr: Array<Any?>,
            startInclusive: Int,
            endExclusive: Int
        ) {

            for (i in startInclusive until endExclusive) {
                arr[i] = null
            }
        }

        // ... app code still built in AppUtils.kt ...
    }

    override fun a(activity: FragmentActivity) {}

    override fun apply(o: Any?): Any? {
        // Throws ClassCastException when o is not a zzlk.
        return (o as zzlk).zzh()
    }

    override fun b(resource: t_2<z3.c>, options: m3.h_2): t_2<ByteArray> {
        val buffer = resource.get().a.a.a.d.asReadOnlyBuffer()
        val safeArray: h4.a_2.b_2?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            safeArray = h4.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            safeArray = null
        }
        val bytes: ByteArray
        // The backing array is returned directly only when the view covers the whole array from
        // offset 0.
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            bytes = buffer.array()
        } else {
            // The copy always starts at position 0 and runs to the limit, whatever the current
            // position is.
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return w3.b_2(bytes)
    }

    override fun c() {}

    override fun e() {}

    /** Recreates every open activity, or restarts the app from its launcher activity. */
    fun recreateOrRelaunch(result: Any?) {
        // true recreates every tracked activity. false restarts from the first launcher activity
        // found.
        if (result as Boolean) {
            val iterator = com.blankj.utilcode.util.v_2.m.c().iterator()
            while (iterator.hasNext()) {
                (iterator.next() as Activity).recreate()
            }
            return
        }
        val packageName = s_2.a().packageName
        var intent: Intent? = null
        val name: String
        if (!w_2.d(packageName)) {
            val queryIntent = Intent("android.intent.action.MAIN", null)
            queryIntent.addCategory("android.intent.category.LAUNCHER")
            queryIntent.setPackage(packageName)
            val list: List<ResolveInfo>? = s_2.a().packageManager.queryIntentActivities(queryIntent, 0)
            if (list != null && list.size != 0) {
                name = list[0].activityInfo.name
            } else {
                name = ""
            }
        } else {
            name = ""
        }
        // With no launcher activity name, no intent is built and nothing is started.
        if (!w_2.d(name)) {
            val launchIntent = Intent("android.intent.action.MAIN")
            launchIntent.addCategory("android.intent.category.LAUNCHER")
            launchIntent.setClassName(packageName, name)
            intent = launchIntent.addFlags(268435456)
        }
        if (intent != null) {
            intent.addFlags(335577088)
            s_2.a().startActivity(intent)
        }
    }

    @Throws(ApiException::class)
    override fun then(task: Task<Any?>): Any? {
        if (!(task.result as Boolean)) {
            throw ApiException(Status(13, "listener already unregistered"))
        }
        return null
    }

    override fun zaa(factory: ThreadFactory, i: Int): ExecutorService {
        // Gives a single-thread pool whatever i is.
        return zac(1, factory, 1)
    }

    override fun zab(i: Int, i1: Int): ExecutorService {
        // Gives a four-thread pool using the default factory. Both arguments are ignored.
        return zac(4, Executors.defaultThreadFactory(), 2)
    }

    override fun zac(i: Int, factory: ThreadFactory, i1: Int): ExecutorService {
        // Core and max size are both i. With an unbounded queue, the pool never grows past i, and
        // idle threads end after 60 seconds. The i1 argument is unused.
        val executor = ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory)
        executor.allowCoreThreadTimeOut(true)
        // The wrapper stops callers from reconfiguring the pool.
        return Executors.unconfigurableExecutorService(executor)
    }
}
