/*
 * Shows a full-screen guide with no open or close animation, drawn edge to edge with the system
 * bars hidden. It plays an animated GIF, shows the app's own icon and reveals a close button after
 * five seconds. onCreate must assign binding before setContentView and before anything reads the
 * views. The timer it starts is kept in tipTimer so that onDestroy can cancel it. The system bars
 * are hidden again whenever the window regains focus, because they can reappear while focus is
 * elsewhere.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.StringUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding2.AccessibilityGuidanceBinding

class AccessibilityGuidanceActivity : AppCompatActivity() {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    /**
     * This is assigned once in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AccessibilityGuidanceBinding

    /**
     * Set when the timer starts, then cancelled and cleared in onDestroy.
     */
    var tipTimer: AccessibilityGuidanceTimer? = null

    /**
     * Passing 0, 0 removes the closing animation, matching the call in onCreate that removes the
     * opening one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Edge to edge: transparent system bars over the content.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // With this set, content draws behind the bars. The insets listener below pads the content
        // back out of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val contentView = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        val controller: WindowInsetsControllerCompat =
            WindowInsetsControllerCompat(window, window.decorView)
        controller.apply {
            // Light status bars mean dark status icons. The navigation bar keeps light icons.
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = false
        }

        val inflatedView = layoutInflater.inflate(R.layout.activity_accessibility_guidance, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var viewId = R.id.cbNoDisplayed
        var inflatedBinding: AccessibilityGuidanceBinding? = null
        // This uses the same nested lookup as elsewhere. tvAppName must exist for a binding to be
        // built, though it is not passed into it.
        val cbNoDisplayed = ViewBindings.findChildViewById<CheckBox>(inflatedView, viewId)
        if (cbNoDisplayed != null) {
            viewId = R.id.ivAppLogo
            val ivAppLogo = ViewBindings.findChildViewById<ImageView>(inflatedView, viewId)
            if (ivAppLogo != null) {
                viewId = R.id.ivCloseTip
                val ivCloseTip = ViewBindings.findChildViewById<ImageView>(inflatedView, viewId)
                if (ivCloseTip != null) {
                    viewId = R.id.ivGifSwitch
                    val ivGifSwitch = ViewBindings.findChildViewById<ImageView>(inflatedView, viewId)
                    if (ivGifSwitch != null) {
                        viewId = R.id.lineAccShowTip
                        val lineAccShowTip = ViewBindings.findChildViewById<LinearLayout>(inflatedView, viewId)
                        if (lineAccShowTip != null) {
                            viewId = R.id.rlAllLayout
                            val rlAllLayout = ViewBindings.findChildViewById<RelativeLayout>(inflatedView, viewId)
                            if (rlAllLayout != null) {
                                viewId = R.id.tvAppName
                                if (ViewBindings.findChildViewById<TextView>(inflatedView, viewId) != null) {
                                    inflatedBinding = AccessibilityGuidanceBinding(
                                        inflatedView as RelativeLayout,
                                        cbNoDisplayed,
                                        ivAppLogo,
                                        ivCloseTip,
                                        ivGifSwitch,
                                        lineAccShowTip,
                                        rlAllLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means one lookup failed, and viewId names the view that was missing.
        if (inflatedBinding == null) {
            val resourceName = inflatedView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding
        setContentView(binding.root)
        hideSystemBars()

        // Glide decodes the drawable as an animated GIF and ties the load to this activity's
        // lifecycle.
        Glide.with(this).asGif()
            .load(R.drawable.icon_acc_guide_switch)
            .into(binding.ivGifSwitch)

        try {
            // The timer is stored before start so onDestroy can cancel it. If creating or starting
            // it throws, the activity closes.
            AccessibilityGuidanceTimer(this).also { tipTimer = it }.start()
        } catch (e: Exception) {
            finish()
        }

        val ivAppLogo = binding.ivAppLogo
        val appPackageName = Utils.getApp().packageName
        // isSpace is true for null or whitespace-only names, which leaves the icon null.
        val appIcon: Drawable? = if (!StringUtils.isSpace(appPackageName)) {
            try {
                val packageManager = Utils.getApp().packageManager
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(appPackageName, 0)
                if (packageInfo != null) {
                    // applicationInfo may be null, which gives a null drawable and an empty image.
                    packageInfo.applicationInfo?.loadIcon(packageManager)
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        ivAppLogo.setImageDrawable(appIcon)

        // lifecycleScope cancels this when the activity is destroyed, so a screen closed within
        // 5000 ms is never touched.
        lifecycleScope.launch {
            delay(5000)
            if (!binding.ivCloseTip.isVisible) {
                binding.ivCloseTip.isVisible = true
            }
        }

        // The whole layout and the close icon both use code 2, but with two different
        // ActionClickListener classes.
        binding.rlAllLayout.setOnClickListener(carbon.widget.ActionClickListener(this, 2))
        binding.ivCloseTip.setOnClickListener(ActionClickListener(this, 2))
        binding.cbNoDisplayed.setOnCheckedChangeListener(AccessibilityGuidanceCheckListener())

    }

    /**
     * The timer is cancelled before super.onDestroy, and clearing the field drops the reference.
     */
    override fun onDestroy() {
        tipTimer?.cancel()
        tipTimer = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }

    fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController can be null before the window has a decor view. In that case let
            // skips the call.
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.systemBars())
                // With this behaviour, a swipe shows the bars only briefly before they hide again.
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Before API 30 the deprecated visibility flags do the same job. IMMERSIVE_STICKY
            // brings the bars back only briefly on a swipe.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
