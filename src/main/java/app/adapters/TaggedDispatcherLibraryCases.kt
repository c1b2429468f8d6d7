// Library internals that R8 merged into TaggedDispatcher in the first commit: Firebase In-App
// Messaging (display, impressions, rate limits, test devices, campaign cache and triggers),
// Firebase components, Crashlytics and Installations, Google Data Transport (event store, work
// initializer, transport), Play services tasks, RxJava (maybe emitters), Material (SearchView
// insets, SearchBar, end icon accessibility, navigation bar), RecyclerView divider rule.
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's TaggedDispatcher.kt; its app code (built, as rewritten,
// in TaggedDispatcher.kt) is left out where "// ..." stands.

package app.adapters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ab.TaggedCallback
import b6.TransportImpl
import c9.ComponentContainer
import c9.ComponentFactory
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ConfigTabFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.SkinFragment
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.x_2
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.g_2
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.lorrofen.okads.admob.AdMobBaseActivity
import com.lorrofen.okads.admob.AdUtils
import e9.EventForwarder
import f9.DeferredNativeComponent
import f9.NativeComponent
import g9.BundleEventListener
import h3.Mapper
import h6.WorkInitializer
import i6.EventStore
import ib.Campaign
import j6.SynchronizationGuard
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jb.CampaignsResponse
import jb.ImpressionStore
import app.remote.CampaignCacheClient
import app.remote.DeferredConnector
import app.remote.DisplayCallbacks
import app.remote.ImpressionStorageClient
import app.remote.MetricsLoggerClient
import app.remote.RateLimitClient
import app.remote.RateLimitProto
import app.remote.TestDeviceHelper
import kotlinx.coroutines.launch
import app.util2.LifecycleScopes
import m0.TouchExplorationListener
import mc.Maybe
import mc.MaybeEmitter
import oa.BannerMessage
import oa.CardMessage
import oa.ImageOnlyMessage
import oa.MessageType
import oa.ModalMessage
import oa.TriggeredMessage
import pa.Deferred
import pa.Provider
import q2.DividerDecoration
import q2.ValueConverter
import qa.InstallationTokenResult
import qc.Action
import qc.Consumer
import qc.Predicate
import y5.Event
import y5.Priority
import y5.Transport

/**
 * Callback implementations shared by several call sites; [type] selects the behaviour
 * and [target] is the object it works on.
 */
class TaggedDispatcher(val target: Any?, val type: Int) : Consumer<Any?>, SuccessContinuation<Any?, Any?>,
    ComponentFactory<Any?>, DividerDecoration.PositionRule, NavigationBarView.c, OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>, TouchExplorationListener, x_2.b_2, BundleEventListener,
    Deferred.DeferredHandler<Any?>, SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    Predicate<Any?>, Action, OnFailureListener, Mapper<Any?, Any?> {

    /**
     * Draws only after the last item. An empty list gives size - 1 = -1, which no position
     * matches.
     */
    override fun shouldDraw(position: Int): Boolean {
        val items = target as ArrayList<*>
        return position == items.size - 1
    }

    /**
     * Type 0 displays a triggered message, 21 caches impressions and 22 updates test-device state.
     * Any other type treats value as an error and replaces the cached rate limits.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val controller = target as MessagingController
                val triggered = value as TriggeredMessage
                val display = controller.messageDisplay
                // With no display registered, the triggered message is dropped.
                if (display != null) {
                    val message = triggered.message
                    val factory = controller.callbacksFactory
                    val triggeringEvent = triggered.triggeringEvent
                    display.displayMessage(
                        message,
                        DisplayCallbacks(
                            factory.impressionStorageClient,
                            factory.clock,
                            factory.schedulers,
                            factory.rateLimiterClient,
                            factory.appForegroundRateLimit,
                            factory.metricsLoggerClient,
                            factory.dataCollectionHelper,
                            message,
                            triggeringEvent
                        )
                    )
                }
            }
            21 -> (target as ImpressionStorageClient).cachedImpressions = Maybe.just(value as ImpressionStore)
            22 -> {
                val helper = target as TestDeviceHelper
                val response = value as CampaignsResponse
                val preferences = helper.preferences
                // Once a device is marked as a test device, later responses are not examined.
                if (!helper.isTestDevice) {
                    // The && means fetchCount grows only while isFreshInstall is set. The
                    // pre-increment clears fresh_install on the fifth fetch, and the preference
                    // keeps that across restarts.
                    if (helper.isFreshInstall && ++helper.fetchCount >= 5) {
                        helper.isFreshInstall = false
                        preferences.setBoolean("fresh_install", false)
                    }
                    for (campaign in response.messages) {
                        if (campaign.isTestCampaign) {
                            helper.isTestDevice = true
                            preferences.setBoolean("test_device", true)
                            AdUtils.notifyChanged()
                            // Stops at the first test campaign, and the remaining ones are not
                            // scanned.
                            return
                        }
                    }
                }
            }
            else -> {
                // value must be a Throwable. It is not stored; only the cache is replaced.
                val client = target as RateLimitClient
                value as Throwable
                @Suppress("UNCHECKED_CAST")
                client.cachedLimits = io.reactivex.internal.operators.maybe.d_2.a as Maybe<RateLimitProto>
            }
        }
    }

    override fun apply(value: Any?): Any? = (target as ValueConverter).convert(value)

    /**
     * In right-to-left layouts padding.a and padding.c swap sides. System window insets are added
     * only to left and right, and top and bottom keep the given padding.
     */
    override fun b(view: View, insets: WindowInsetsCompat, padding: x_2.c): WindowInsetsCompat {
        val spacer = (target as SearchView).m
        val isRtl = x_2.d(spacer)
        val left = if (isRtl) padding.c else padding.a
        val right = if (isRtl) padding.a else padding.c
        spacer.setPadding(
            insets.systemWindowInsetLeft + left,
            padding.b,
            insets.systemWindowInsetRight + right,
            padding.d
        )
        return insets
    }
    // ... app code, see TaggedDispatcher.kt ...
    override fun create(container: ComponentContainer): Any? {
        return when (type) {
            // Type 2 hands back target itself as the component.
            2 -> target
            else -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    override fun execute(): Any? {
        when (type) {
            // Type 16 returns the cleanUp result. Other types schedule every active context with 1
            // and return null.
            16 -> return (target as EventStore).cleanUp()
            else -> {
                val initializer = target as WorkInitializer
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }
    // ... app code, see TaggedDispatcher.kt ...
    /**
     * target must be a TransportImpl or the cast throws. ConfigCallbacks(8) has an empty
     * onSchedule, so scheduling errors are dropped.
     */
    fun sendBytes(bytes: ByteArray) {
        val transport = target as Transport
        val event = Event(bytes, Priority.DEFAULT)
        (transport as TransportImpl).schedule(event, ConfigCallbacks(8))
    }

    override fun handle(provider: Provider<Any?>) {
        when (type) {
            // Type 15 expects the provider to yield a NativeComponent. Other types store whatever
            // it yields.
            15 -> {
                val holder = target as DeferredNativeComponent
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                holder.component.set(provider.get() as NativeComponent)
            }
            else -> {
                val holder = target as DeferredConnector
                holder.connector = provider.get()
            }
        }
    }

    override fun onEvent(bundle: Bundle?) {
        (target as EventForwarder).listener.onEvent(bundle)
    }

    override fun onFailure(e: Exception) {
        val emitter: MaybeEmitter<*> = target as io.reactivex.internal.operators.maybe.c.a_2<*>
        emitter.onError(e)
        emitter.onComplete()
    }

    /**
     * Type 10 sets focusableInTouchMode to match the state. Otherwise the end view is hidden from
     * accessibility while exploration is on, but only when editText takes no text input.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (type) {
            10 -> (target as SearchBar).isFocusableInTouchMode = enabled
            else -> {
                val endLayout = target as g_2
                val editText = endLayout.h
                if (editText != null && editText.inputType == 0) {
                    ViewCompat.setImportantForAccessibility(
                        endLayout.d,
                        if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    )
                }
            }
        }
    }

    /**
     * Test messages skip the installation id fetch and impression logging, but impression
     * listeners are still notified for every message.
     */
    override fun run() {
        val callbacks = target as DisplayCallbacks
        val metricsLogger = callbacks.metricsLogger
        val message = callbacks.message
        if (!message.campaignMetadata.isTestMessage) {
            metricsLogger.installations.id.addOnSuccessListener(
                metricsLogger.executor,
                TaggedCallback(14, metricsLogger, message)
            )
            // A card counts as having no action only when both its primary and secondary actions
            // are absent. Unlisted message types stay false.
            var noAction = false
            when (message.messageType) {
                MessageType.CARD -> {
                    val card = message as CardMessage
                    val hasPrimary = MetricsLoggerClient.hasAction(card.primaryAction)
                    val hasSecondary = MetricsLoggerClient.hasAction(card.secondaryAction)
                    if (!hasPrimary && !hasSecondary) {
                        noAction = true
                    }
                }
                MessageType.MODAL -> noAction = !MetricsLoggerClient.hasAction((message as ModalMessage).action)
                MessageType.BANNER -> noAction = !MetricsLoggerClient.hasAction((message as BannerMessage).action)
                MessageType.IMAGE_ONLY -> noAction = !MetricsLoggerClient.hasAction((message as ImageOnlyMessage).action)
                else -> {}
            }
            metricsLogger.logEvent(message, "fiam_impression", noAction)
        }
        val listenerManager = metricsLogger.listenerManager
        for (entry in listenerManager.impressionListeners.values) {
            // Each listener runs on the listener manager's executor, not on the calling thread.
            listenerManager.executor.execute(androidx.appcompat.widget.n0_2(entry, message))
        }
    }

    override fun test(value: Any?): Boolean {
        when (type) {
            19 -> {
                val cacheClient = target as CampaignCacheClient
                val response = value as CampaignsResponse
                val expiration = response.expiration
                val now = cacheClient.clock.now()
                val cacheFile = File(
                    cacheClient.application.applicationContext.filesDir,
                    "fiam_eligible_campaigns_cache_file"
                )
                // An expiration of 0 means none was set, so the cache file's age decides instead.
                if (expiration != 0L) {
                    if (now < expiration) {
                        return true
                    }
                } else {
                    // When there is no expiration and no cache file, the response is accepted.
                    if (!cacheFile.exists()) {
                        return true
                    }
                    val lastModified = cacheFile.lastModified()
                    // Without an expiration the cache stays valid for one day.
                    if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        return true
                    }
                }
                return false
            }
            else -> {
                val trigger = target as String
                val campaign = value as Campaign
                // On ON_FOREGROUND every test campaign passes, whatever its conditions.
                if (trigger == "ON_FOREGROUND" && campaign.isTestCampaign) {
                    return true
                }
                for (condition in campaign.triggeringConditions) {
                    // A condition matches on either its fiamTrigger name or its event name.
                    if (condition.fiamTrigger.toString() == trigger || condition.event.name == trigger) {
                        AdUtils.notifyTriggered()
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Sets the installations auth header. The returned task completes with null, so the chain
     * continues.
     */
    override fun then(value: Any?): Task<Any?> {
        (target as HttpURLConnection).setRequestProperty(
            "X-Goog-Firebase-Installations-Auth",
            (value as InstallationTokenResult).token
        )
        return Tasks.forResult(null)
    }

    /**
     * Counts down whether the task succeeded or failed. Its result is ignored.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
