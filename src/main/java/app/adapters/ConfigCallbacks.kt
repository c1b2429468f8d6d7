/*
 * Handles small UI callbacks. An activity-result handler logs an analytics event on an OK result
 * unless the type is 18. An insets listener pads a view's bottom by the system-bar height.
 * Companion helpers load a string resource and show it on a CoreService through
 * ProgressDialogHelper.
 */
package app.adapters

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import kotlin.jvm.internal.Intrinsics

/**
 * Callback implementations shared by several call sites; [type] selects the behaviour.
 */
public class ConfigCallbacks(val type: Int) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    /**
     * The activity is ignored. Type 20 is always used, so onActivityResult takes its else branch.
     */
    public constructor(activity: BaseActivity) : this(20)

    companion object {
        @JvmStatic
        public fun apply(resources: Resources, resId: Int, message: String, service: CoreService) {
            val text = resources.getString(resId)
            // If getString returned null this throws, with message only describing the checked
            // expression in the error; the text itself is what gets shown.
            Intrinsics.checkNotNullExpressionValue(text, message)
            ProgressDialogHelper.showMessage(service, text)
        }

        /**
         * Shows the string resId in the floating message of the service (= apply).
         */
        @JvmStatic
        public fun showStringToast(resources: Resources, resId: Int, message: String, service: CoreService) =
            apply(resources, resId, message, service)
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            18 -> {
                // Type 18 only casts the result and discards it; a result that is not a Boolean
                // throws ClassCastException.
                result as Boolean
            }
            else -> {
                // Any other type expects an ActivityResult and throws if given anything else;
                // cancelled or other result codes are silently ignored.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    AnalyticsManager.logEvent("target_power_set_success", null)
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left, top and right padding are overwritten with 0, so any padding set earlier on those
        // sides is lost.
        view.setPadding(0, 0, 0, systemBars.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
