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

        @JvmStatic
        public fun apply(resources: Resources, resId: Int, message: String, service: CoreService) {
            val text = resources.getString(resId)
            // A null string throws NullPointerException with message, and no dialog is shown.
            Intrinsics.checkNotNullExpressionValue(text, message)
            ProgressDialogHelper.showCountdownDialog(service, text)
        }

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

    /**
     * Type 18 only casts the result to Boolean, so anything else throws ClassCastException. Other
     * types expect an ActivityResult and log only on RESULT_OK.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            18 -> {
                result as Boolean
            }
            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    AnalyticsManager.logEvent("target_power_set_success", null)
                }
            }
        }
    }

    override fun onSchedule(error: Exception?) {}

    /**
     * Only the bottom is padded, by the system bar inset. The other sides are set to zero,
     * replacing any existing padding. Insets are passed on unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, 0, 0, systemBars.bottom)
        return insets
    }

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

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            22 -> {
                // task.result is read only after isSuccessful, because reading it on a failed task
                // throws.
                if (!task.isSuccessful) {
                    task.exception
                } else {
                    val message = "token: " + task.result as String
                }
            }
            else -> {
                val message = "loadInitConfig: onUpdate - activate - OnComplete - " + task.isSuccessful
            }
        }
    }

    /**
     * A non-String result throws before AdUtils.notifyChanged runs.
     */
    override fun onSuccess(result: Any?) {
        result as String
        AdUtils.notifyChanged()
    }
}
