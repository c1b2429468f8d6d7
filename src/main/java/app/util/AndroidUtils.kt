/*
 * Serves two roles: fixed ad settings returned through the AdConfig overrides, and companion
 * helpers the rest of the app calls statically. The Application is resolved lazily: getApplication
 * uses the stored field and otherwise finds the running one through ActivityThread reflection, and
 * every screen query reads the real display size through it. longSide and shortSide share
 * cachedLongSide and cachedShortSide. shortSide re-measures on each call and so refreshes the
 * cache that longSide reuses after its first measure. The accessibility openers fall back from the
 * service-focused settings screen to the plain one, and then to MainActivity.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import adcore.AdContextProvider
import app.prefs.GsonHolder
import app.state.AccessibilityState
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.AccessibilityGuidanceActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.lorrofen.okads.admob.AdConfig
import com.lorrofen.okauto.model.DurationInfo
import java.lang.reflect.InvocationTargetException

/**
 * The app's ad settings (AdConfig: test ad units, interval, limits) and its static helpers: the
 * Application, screen size and orientation, opening the accessibility settings, and JSON through
 * the app's Gson. kind is kept from the merged class and is not read.
 */
open class AndroidUtils(@JvmField val kind: Int) : AdConfig {
    override fun getDelayMillis(): Long {
        return 2
    }

    override fun getTimeoutMillis(): Long {
        return 1
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getAppId(): String {
        // Looks the unit id up in the okads string resources through AdContextProvider's context
        // on each call instead of storing it.
        return AdContextProvider.getContext().getString(com.lorrofen.okads.R.string.admob_interstitial_test)
    }

    override fun isConfigActive(): Boolean {
        return true
    }

    override fun getIntervalMillis(): Long {
        // 60 * 1000 ms gives 60000 ms, one minute.
        return 60 * 1000L
    }

    override fun getStartTimeMillis(): Long {
        return 1
    }

    override fun getPlacementKey(): String {
        return ""
    }

    override fun getMaxCount(): Long {
        // 30 * 1000 gives 30000.
        return 30 * 1000L
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun getBannerUnitId(): String {
        // Read the same way as getAppId, from a different okads string resource.
        return AdContextProvider.getContext().getString(com.lorrofen.okads.R.string.admob_banner_test)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var application: Application? = null

        /**
         * -1 means not yet measured; longSide measures again while this is 0 or less, and longSide
         * and shortSide always write both caches together.
         */
        @JvmField
        var cachedLongSide = -1
        @JvmField
        var cachedShortSide = -1

        @JvmStatic
        fun getApplication(): Application{
            if (application != null) return application!!
            // findApplication throws rather than returning null, so the field is non-null after
            // this call and the !! on the next line holds.
            setApplication(findApplication())
            return application!!
        }

        @JvmStatic
        fun setApplication(app: Application?) {
            // On the first call this takes app, or looks the Application up by reflection when app
            // is null, which throws if none is running.
            if (application == null) {
                application = app ?: findApplication()
            } else {
                // After that, the stored Application is replaced only by a non-null one of a
                // different class; a null or same-class argument keeps the first.
                if (app != null && app::class.java != application!!::class.java) {
                    application = app
                }
            }
        }

        @JvmStatic
        fun findApplication(): Application {
            try {
                // currentActivityThread is static, hence invoke(null); getApplication on the
                // returned thread gives the process's Application.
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

            // Reached after any of the four reflection failures is printed, so callers get an
            // Application or an exception, never null.
            throw NullPointerException("u should init first")
        }

        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes resDrawable: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resDrawable)
        }

        /**
         * The screen height the floating panels last measured for their orientation (set by
         * OrientationCallback); -1 until measured.
         */
        @JvmField
        var screenHeight = -1

        @JvmStatic
        val isPortrait: Boolean
            get() {
                val wm =
                    getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val point = Point()
                // getRealSize includes the status and navigation bar areas, so this compares full
                // panel dimensions.
                display.getRealSize(point)
                // The current real size counts as portrait when its height is at least its width.
                return point.y >= point.x
            }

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
                // Measures only while the cache is unset, so a later rotation or display change
                // shows up here only after shortSide has re-measured.
                if (cachedLongSide <= 0) {
                    val wm =
                        getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val point = Point()
                    wm.defaultDisplay.getRealSize(point)
                    val w = point.x
                    val h = point.y
                    // Sides are sorted by size, not by axis: 2400x1080 and 1080x2400 both store
                    // long 2400 and short 1080; equal sides take the else branch with the same
                    // result.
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
                // Unlike longSide, this measures on every call and rewrites both caches.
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
        fun openAccessibilitySettings(context: Context) {
            try {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                // A context that is no Activity (the service's jump uses the Application) can only
                // start activities in a new task.
                val taskFlag = if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(taskFlag)
                context.startActivity(intent)
                // Defaults to true, so the guidance screen is shown until this preference is
                // stored as false.
                val showCustomAccessibilityDialog =
                    PreferenceHelper.getInstance().preferences.getBoolean(
                        "isAccessibilityGuidShow",
                        true
                    )
                // Started right after the settings screen so it opens above it; Samsung-branded
                // devices never get it.
                if (showCustomAccessibilityDialog && Build.BRAND != "samsung") {
                    val intent2 = Intent(context, AccessibilityGuidanceActivity::class.java)
                    intent2.addFlags(taskFlag)
                    context.startActivity(intent2)
                }
            } catch (e: Exception) {
                    // Any failure above, including reading the preference, leads to opening
                    // MainActivity in a new task; a failure there is swallowed too.
                    try {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        ActivityUtils.startActivity(intent)
                    }catch (e:Exception){}
            }
        }

        private val toJson: Gson
            get() = GsonHolder.gsonLazy.value

        @JvmStatic
        fun <T : Any> T.toJson2(): String {
            return toJson.toJson(this)
        }

        @JvmStatic
        fun <T : Any> String.fromJson(classOfT: Class<T>):T {
            // A null result from Gson becomes a NullPointerException through !!, and malformed
            // JSON raises Gson's own exception.
            return toJson.fromJson(this, classOfT)!!
        }

        @JvmStatic
        fun String.fromJsonOrDefault(default: DurationInfo?): Any? {
            // Blank text skips parsing, and runCatching turns any parse failure or null result
            // into default as well, so "   " or broken JSON both return default.
            return if (this.isBlank()) default else runCatching {
                toJson.fromJson(this, DurationInfo::class.java) ?: default
            }.getOrDefault(default)
        }


        @JvmField
        var cachedList:ArrayList<*>? = null


        /**
         * Navigate to accessibility settings screen focused on the specific service for Google devices
         * @param context The context to start activity from
         */
        @JvmStatic
        fun openAccessibilityForGoogle(context: Context) {
            // Both flags are set before the brand check, so every path, fallbacks included, raises
            // them.
            AnalyticsManager.settingsRequested = true
            AccessibilityState.settingsOpened = true
            // Only Google-branded devices get the service-focused intent; all others go straight
            // to the generic path.
            if (Build.BRAND == "google"){
                try {
                    // Open the accessibility settings focused on our service
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    val fragmentArgs = Bundle()
                    val serviceComponent =
                        ComponentName("com.ga.speed.automatictap.autoclicker.clicker", CoreService::class.java.name)
                    // flattenToString gives the "package/class" form of the fixed package and
                    // CoreService.
                    val servicePath = serviceComponent.flattenToString()
                    fragmentArgs.putString(":settings:fragment_args_key", servicePath)
                    // The same key goes both in as a top-level extra and inside the bundle passed
                    // under show_fragment_args.
                    intent.putExtra(":settings:fragment_args_key", servicePath)
                    intent.putExtra(":settings:show_fragment_args", fragmentArgs)
                    // NEW_TASK lets a non-Activity context start this, and CLEAR_TASK clears the
                    // settings task before it starts.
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
    }
}
