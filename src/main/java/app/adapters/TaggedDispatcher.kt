/*
 * Dispatches activity results and window insets for objects held in target, cast by type. Type 8
 * treats target as a theme fragment and unlocks matching skins; any other type treats target as an
 * ad activity and may launch a named next activity. The insets path always casts target to a
 * dialog, so that listener only works when target is a BaseDialog. Each path fails with
 * ClassCastException if target or result has an unexpected class.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel
import com.lorrofen.okads.admob.AdMobBaseActivity

/**
 * Callback implementations shared by several call sites; [type] selects the behaviour
 * and [target] is the object it works on.
 */
class TaggedDispatcher(val target: Any?, val type: Int) : OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            8 -> {
                val fragment = target as FloatTargetThemeFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // A missing extra yields 0, so any skin whose boosId is 0 would then be
                        // unlocked.
                        val boostId = data.getIntExtra("back_data", 0)
                        // A null adapter or item list skips the loop. Every matching item is
                        // unlocked and redrawn, not just the first.
                        fragment.skinAdapter?.items?.forEachIndexed { index, item ->
                            val model = item as SkinModel
                            if (model.boosId == boostId) {
                                model.unlock = true
                                fragment.skinAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = target as AdMobBaseActivity
                val activityResult = result as ActivityResult
                // Only this custom result code is acted on; RESULT_OK and cancellations do nothing
                // here.
                if (activityResult.resultCode == 625) {
                    val data = activityResult.data
                    if (data != null) {
                        val destination = data.getStringExtra("args_inter_ad_destination")
                        if (destination != null) {
                            try {
                                // The extra must be a fully qualified class name loadable by the
                                // app's class loader.
                                val destinationClass = Class.forName(destination)
                                val intent = Intent(activity, destinationClass)
                                // All result extras, including the destination and finish flags,
                                // are forwarded to the launched activity.
                                intent.putExtras(data)
                                activity.startActivity(intent)
                            } catch (e: ClassNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // Finishing is independent of whether the launch above happened or
                        // succeeded.
                        if (data.getBooleanExtra("args_inter_ad_finish", false)) {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as BaseDialog
        val sdkInt = Build.VERSION.SDK_INT
        var hasSideGestures = false
        // System-gesture insets are only read on Q and later; earlier versions never hide the
        // bars.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            val rootInsets = ViewCompat.getRootWindowInsets(view)
            if (rootInsets != null) {
                val gestureInsets = rootInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
                // A nonzero left or right gesture inset counts as side-swipe navigation.
                if (gestureInsets.left > 0 || gestureInsets.right > 0) {
                    hasSideGestures = true
                }
            }
        }
        // With side gesture navigation the system bars are hidden and shown again by a swipe.
        if (hasSideGestures) {
            if (sdkInt >= Build.VERSION_CODES.R) {
                // A dialog without a window gives a null controller, so nothing is hidden and the
                // insets are returned as they are.
                val controller = dialog.window?.insetsController
                if (controller != null) {
                    controller.hide(WindowInsets.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    return insets
                }
            } else {
                // Below R the legacy visibility flags are set on the decor view instead of using
                // the controller.
                dialog.window?.decorView?.systemUiVisibility = 4102
            }
        }
        // Insets are passed on unchanged on every path.
        return insets
    }
}
