// Library internals that R8 merged into ConfigCallbacks in the first commit: Carbon
// (SearchEditText, DropDown, TabLayout and BottomNavigationView rows), Google Mobile Ads and
// Measurement internals (size and log helpers), RecyclerView (exception label), Google Data
// Transport (schedule callback), Firebase components (deferred handler), row-list and divider
// helpers.
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's ConfigCallbacks.kt; its app code (built, as rewritten,
// in ConfigCallbacks.kt) is left out where "// ..." stands.

package app.adapters

import android.app.Activity
import android.content.res.Resources
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.BottomNavigationView
import carbon.widget.DropDown
import carbon.widget.SearchEditText
import carbon.widget.TabLayout
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.google.android.gms.internal.ads.zzbzr
import com.google.android.gms.internal.ads.zzer
import com.google.android.gms.internal.ads.zzgot
import com.google.android.gms.internal.measurement.zzki
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.lorrofen.okads.admob.AdUtils
import h3.ArrayFactory
import java.util.Collections
import app.ui.bottomsheet.BasicRowComponent
import app.ui.bottomsheet.DefaultRowComponent
import app.ui.bottomsheet.RowComponent
import kotlin.jvm.internal.Intrinsics
import pa.Deferred
import pa.Provider
import q2.DividerRule
import q2.RowListAdapter
import y5.ScheduleCallback

/**
 * Callback implementations shared by several call sites; [type] selects the behaviour.
 */
public class ConfigCallbacks(val type: Int) : OnSuccessListener<Any?>, ScheduleCallback,
    Deferred.DeferredHandler<Any?>, DividerRule, SearchEditText.b_2, DropDown.f_2, ArrayFactory,
    RowListAdapter.RowFactory, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener,
    OnCompleteListener<Any?> {

    /**
     * The activity is ignored. Type 20 is always used, so every method takes its else branch.
     */
    public constructor(activity: BaseActivity) : this(20)

    companion object {
        @JvmStatic
        public fun apply(value: Int, multiplier: Int, offset: Int): Int = zzgot.zzA(value) * multiplier + offset

        @JvmStatic
        public fun apply(value: Int, first: Int, second: Int, third: Int): Int = zzki.zzx(value) + first + second + third

        @JvmStatic
        public fun max(value: Int, multiplier: Int, divisor: Int, offset: Int, minValue: Int): Int {
            // Integer division truncates before the offset is added: max(10, 3, 4, 2, 5) = max(30
            // / 4 + 2, 5) = max(9, 5) = 9. value * multiplier can overflow Int.
            return Math.max(value * multiplier / divisor + offset, minValue)
        }

        // Logs message and e, then returns a new RemoteException that carries neither of them.
        @JvmStatic
        public fun onIsFinish(message: String, e: Throwable): RemoteException {
            zzbzr.zzh(message, e)
            return RemoteException()
        }

        @JvmStatic
        public fun startsWith(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

        @JvmStatic
        public fun startsWith(value: Int, prefix: String, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        // Appends to the caller's builder, so report itself is changed as well as returned.
        @JvmStatic
        public fun join(l: RecyclerView, report: StringBuilder): String {
            report.append(l.exceptionLabel())
            return report.toString()
        }

        @JvmStatic
        public fun join(report: StringBuilder, first: String, second: String): String {
            report.append(first)
            report.append(second)
            return report.toString()
        }

        @JvmStatic
        public fun builderOf(value: Int, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        // join("a", "b", "c", "\n", "d") gives a builder holding "abc\nd". It is returned
        // unfinished so callers can keep appending.
        @JvmStatic
        public fun join(t: String, data: String, report: String, EOL: String, pVal: String): StringBuilder {
            val buf = StringBuilder(t)
            buf.append(data)
            buf.append(report)
            buf.append(EOL)
            buf.append(pVal)
            return buf
        }

        // Copies m first, so later changes to m do not show through the read-only result.
        @JvmStatic
        public fun copyOf(m: HashMap<*, *>): Map<*, *> =
            Collections.unmodifiableMap(HashMap<Any?, Any?>(m))

        @JvmStatic
        public fun logNumbered(value: Int, prefix: String, tag: String) {
            zzer.zzf(tag, StringBuilder(prefix).append(value).toString())
        }

        // ... app code, see ConfigCallbacks.kt ...
        @JvmStatic
        public fun addToSize(value: Int, first: Int, second: Int): Int = zzki.zzx(value) + first + second
    }

    /**
     * Draws a divider before every row except the first.
     */
    override fun shouldDraw(position: Int): Boolean = position > 0

    /**
     * Type 14 yields a carbon v_2.b_2 array and any other type a TabLayout.c array. Every entry
     * starts as null.
     */
    override fun apply(size: Int): Any {
        return when (type) {
            14 -> arrayOfNulls<carbon.widget.v_2.b_2>(size)
            else -> arrayOfNulls<TabLayout.c>(size)
        }
    }

    override fun b(text: String?): String? = text
    // ... app code, see ConfigCallbacks.kt ...
    override fun onSchedule(error: Exception?) {}
    // ... app code, see ConfigCallbacks.kt ...
    /**
     * Type 10 gives a BasicRowComponent, 12 a bottom navigation row, and any other type a
     * DefaultRowComponent.
     */
    override fun createRow(parent: ViewGroup): RowComponent {
        return when (type) {
            10 -> BasicRowComponent(parent)
            12 -> BottomNavigationView.b_2(parent)
            else -> DefaultRowComponent(parent)
        }
    }

    override fun handle(provider: Provider<Any?>) {}
    // ... app code: the token and remote-config onComplete/onSuccess callbacks, which only built unused log strings ...
}
