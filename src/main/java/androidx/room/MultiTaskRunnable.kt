/*
 * Bundles several unrelated callbacks into one Runnable type. The constructor stores a kind number
 * with a target and an argument, and run() casts both to the types that kind expects and performs
 * one action with them. Instances share no state, and each run() reads only its own three fields.
 * SerialExecutor builds kind 0 instances to chain its queued commands. The other kinds pair a
 * receiver with one value, such as a provider with its dependency, a job service with its
 * parameters, or a callable with the task it completes.
 */
package androidx.room

import abtesting.ExperimentException
import abtesting.ExperimentInfo
import actions.FragmentAction
import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.app.job.JobService
import android.database.SQLException
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.animation2.TaggedUpdateListener
import binding.ConfigMoreBinding
import callables.ResultCallable
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.lorrofen.okads.admob.AdUtils
import components.DeferredProvider
import experiments.ExperimentActivator
import inject.LazyValue
import inject.ValueProvider
import logging.LogTags
import payloads.ExperimentPayload
import reports.ReportQueue
import runtime.DefaultTransport
import runtime.UploadRuntime
import transport.SendPriority
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CountDownLatch

/**
 * Runnable that runs one of several tasks, chosen by [kind], on a bound target and argument.
 * Used among others by SerialExecutor.
 */
class MultiTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {

    /**
     * A target or argument of the wrong type for the chosen kind fails with ClassCastException at
     * its cast. Every kind above 7 reaches the final callable branch.
     */
    override fun run() {
        when (kind) {
            // SerialExecutor: run command, then schedule next task
            0 -> {
                val command = target as Runnable
                val serialExecutor = arg as SerialExecutor
                // The finally block makes scheduleNext run even when the command throws. Without
                // it, SerialExecutor's active slot would stay set and later tasks would never
                // start. The exception still propagates after the next task has been handed off.
                try {
                    command.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            // Provider: set the dependency and notify the listener
            1 -> {
                val provider = target as DeferredProvider<Any?>
                val dependency = arg as ValueProvider<Any?>
                // The delegate starts as EMPTY_PROVIDER and is compared by identity, so any call
                // after a dependency was stored throws here.
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var listener: LazyValue.Handler<Any?>? = null
                // Reading and clearing the handler and assigning the delegate happen under the
                // provider's lock. The waiting handler is therefore taken exactly once, and later
                // readers see the new delegate.
                synchronized(provider) {
                    listener = provider.handler
                    provider.handler = null
                    provider.delegate = dependency
                }
                // The handler runs outside the lock. If none was set, !! throws
                // NullPointerException after the delegate has already been stored.
                listener!!.handle(dependency)
            }
            // ConfigMoreAttachPopup: adjust all child views' widths to the container width
            2 -> {
                val view = target as ConfigMoreBinding
                val childViews = arg as Array<View>
                // Every child receives the container's current pixel width, for example 720. An
                // empty array changes nothing, and the width is 0 if the container has not been
                // laid out yet.
                val width = view.container.width
                for (childView in childViews) {
                    val lp = childView.layoutParams
                    lp.width = width
                }
            }
            // Hand the argument to the action
            3 -> {
                val exportAttach = target as FragmentAction
                val fragmentManager = arg as androidx.fragment.app.p_2
                exportAttach.perform(fragmentManager)
            }
            // JobInfoSchedulerService: finish the job without rescheduling
            4 -> {
                val jobService: JobService = target as JobInfoSchedulerService
                val params = arg as JobParameters
                jobService.jobFinished(params, false)
            }
            // BaseTabSliderView: animate slider to target position
            5 -> {
                val target = target as android.view.View
                val baseTabSliderView = arg as BaseTabSliderView
                val targetX = target.left
                val oldMargin = (baseTabSliderView.layoutParams as RelativeLayout.LayoutParams).leftMargin
                // Animates integer values from the slider's current left margin to the target's
                // left edge, for example from 0 to 240 over 300 ms. Each value is handed to the
                // tagged update listener.
                val valueAnimator = ValueAnimator.ofInt(oldMargin, targetX)
                val tabAnimationListener = BaseTabSliderView.TabAnimationListener(baseTabSliderView, target)
                valueAnimator.addUpdateListener(TaggedUpdateListener(baseTabSliderView, 2))
                valueAnimator.setDuration(300L)
                valueAnimator.start()
                // The tab listener is attached after start(). Callbacks fired on later frames,
                // such as the end of the animation, still reach it.
                valueAnimator.addListener(tabAnimationListener)
            }
            // Report the payload's experiment as active
            6 -> {
                val activator = target as ExperimentActivator
                val params = arg as ExperimentPayload
                try {
                    params.toString()
                    AdUtils.logDebug()
                    val abTesting = activator.abTesting
                    // The start time in epoch milliseconds is wrapped in a Date. The other fields
                    // are passed as the payload returns them.
                    val experimentInfo = ExperimentInfo(
                        params.experimentId(),
                        params.variantId(),
                        params.triggerEvent(),
                        Date(params.experimentStartTimeMillis()),
                        params.triggerTimeoutMillis(),
                        params.timeToLiveMillis()
                    )
                    abTesting.ensureAnalyticsAvailable()
                    // Validation runs on the full map, trigger event included, before anything is
                    // added. If it throws an ExperimentException, the catch below ends the branch
                    // with nothing added.
                    ExperimentInfo.validate(experimentInfo.toStringMap())
                    val list = java.util.ArrayList<Any?>()
                    val encodedEvent = experimentInfo.toStringMap()
                    // A fresh map is built and its triggerEvent entry removed, so the experiment
                    // passed to addExperiments carries no trigger event, while the validated map
                    // did.
                    encodedEvent.remove("triggerEvent")
                    list.add(ExperimentInfo.fromMap(encodedEvent))
                    abTesting.addExperiments(list)
                } catch (e: ExperimentException) {
                    // Only ExperimentException is swallowed here. Any other exception propagates
                    // out of run().
                    val message: String? = e.message
                }
            }
            // Upload the queue's pending events at highest priority, then release the latch
            7 -> {
                val reportQueue = target as ReportQueue
                val countDownLatch_ = arg as CountDownLatch
                try {
                    val transport = reportQueue.transport
                    val priority = SendPriority.HIGHEST
                    // Only a DefaultTransport is uploaded. Any other transport is skipped, and the
                    // message is formatted only when the tag is loggable at level 5, which is
                    // Log.WARN.
                    if (transport is DefaultTransport<*>) {
                        // A context with HIGHEST priority is derived from the transport's context
                        // and handed to the uploader.
                        val context = transport.context.withPriority(priority)
                        UploadRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else if (Log.isLoggable(LogTags.tag("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: SQLException) {
                }
                // countDown sits after the try/catch, so the waiting thread is released both on
                // success and on SQLException.
                countDownLatch_.countDown()
            }
            // Complete the task with the callable's result or its exception
            else -> {
                val callable = target as ResultCallable
                val taskCompletionSource_ = arg as TaskCompletionSource<Any?>
                try {
                    // Any Exception from call() completes the task as failed instead of escaping
                    // run(). An Error is not caught.
                    taskCompletionSource_.setResult(callable.call())
                } catch (e: Exception) {
                    taskCompletionSource_.setException(e)
                }
            }
        }
    }
}
