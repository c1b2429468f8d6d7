package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

/**
 * Registered by GaApp: logs each activity's lifecycle under the tag "ActivityLifecycle" and keeps
 * the activity that is currently resumed.
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    private var resumed: WeakReference<Activity>? = null

    /** The resumed activity, or null while none is. */
    val currentActivity: Activity?
        get() = resumed?.get()

    private fun log(activity: Activity, event: String) {
        Log.d("ActivityLifecycle", activity.javaClass.simpleName + " " + event)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")

    override fun onActivityStarted(activity: Activity) = log(activity, "started")

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        log(activity, "resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) {
            resumed = null
        }
        log(activity, "paused")
    }

    override fun onActivityStopped(activity: Activity) = log(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = log(activity, "saveInstanceState")

    override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
}
