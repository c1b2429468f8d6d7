/*
 * Implements six unrelated callback interfaces on one class, and each method casts owner, operand
 * and extra to the types it needs. A caller must therefore fill the slots to match the interface
 * it hands the instance to, or the casts throw ClassCastException. Only the product-details method
 * reads kind. The other methods store a transport event in SQLite, persist-and-schedule an event,
 * send an interaction metric, save a messaging token and announce it, or decide whether fetched
 * remote config is activated.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.i_2
import com.android.billingclient.api.l_2
import com.android.billingclient.api.n_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import config.ActivationContinuation
import config.ConfigActivator
import delivery.IntentDelivery
import events.EventMessage
import events.InteractionCallbacks
import events.InteractionEventType
import kotlinx.coroutines.o_2
import metrics.LogEventDropped
import model.DisplayedMessage
import org.json.JSONException
import org.json.JSONObject
import persistence.SQLiteEventStore
import priority.PriorityMapping
import remote.MetricsLogger
import scheduling.EventScheduler
import sync.SynchronizationGuard
import transport.TransportContext
import transport.TransportEvent
import java.util.Arrays
import java.util.Collections

/**
 * Callback shared by several call sites; [kind] selects the billing behaviour in [a].
 */
class BillingTaskCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val operand: Any?,
    @JvmField val extra: Any?
) : n_2, SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Function<Any?, Any?>, OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?> {

    override fun a(billingResult: i_2, result: List<l_2?>) {

        // Kind 0 here merges in-app products and other kinds merge subscriptions, which is the
        // reverse of the mapping in BillingMultiCallback.
        when (kind) {
            0 -> {
                val skuDetailsResultMap = owner as MutableMap<String, l_2>
                val thisRef = operand as BillingDataSource
                val skuList = extra as o_2<Boolean>

                if (billingResult.a == 0) {
                    skuDetailsResultMap.putAll(
                        thisRef.toProductDetailsMap(
                            result,
                            thisRef.inappProducts
                        )
                    )
                }
                // c0 is called whatever billingResult.a holds, so the waiter is released even when
                // nothing was merged.
                skuList.c0(true)
            }
            else -> {
                val skuDetailsResultMap = owner as LinkedHashMap<String, l_2>
                val thisRef = operand as BillingDataSource
                val skuList = extra as o_2<Boolean>

                if (billingResult.a == 0) {
                    skuDetailsResultMap.putAll(
                        thisRef.toProductDetailsMap(
                            result,
                            thisRef.subscriptionProducts
                        )
                    )
                }
                skuList.c0(true)
            }

        }
    }


    /**
     * Inserts one event with its transport context, optional payload chunks and metadata rows. It
     * returns the new events row id, or -1L when the store has reached its size limit.
     */
    override fun apply(`object`: Any?): Any? {
        val store = owner as SQLiteEventStore
        val event = operand as TransportEvent
        val backendContext = extra as TransportContext
        val db =
            `object` as SQLiteDatabase


        // The size is read through store.database() rather than the db argument, as page_size
        // multiplied by page_count.
        val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val maxStorageSizeInBytes =
            store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val config = store.config

        // For example, page_size 4096 and page_count 2560 give 10,485,760 bytes. If maxStorageSize
        // is that value or lower, the event is not stored and one CACHE_FULL drop is recorded for
        // its transport name.
        if (maxStorageSizeInBytes >= config.maxStorageSize()) {
            store.recordDroppedEvents(1L, LogEventDropped.Reason.CACHE_FULL, event.transportName())
            return -1L
        } else {
            // An existing context row is reused. Otherwise a new row is inserted with
            // next_request_ms 0, and its id links the event.
            val existingContextId = SQLiteEventStore.getTransportContextId(
                db,
                backendContext
            )
            val contextId: Long
            if (existingContextId != null) {
                contextId = existingContextId
            } else {
                val contentValues = ContentValues()
                contentValues.put("backend_name", backendContext.backendName)
                contentValues.put(
                    "priority",
                    PriorityMapping.toInt(backendContext.priority)
                )
                contentValues.put("next_request_ms", 0)
                val extras = backendContext.extras
                if (extras != null) {
                    // Extras are stored as Base64 text with flag 0, the default encoding. A null
                    // extras leaves the column unset.
                    contentValues.put(
                        "extras",
                        Base64.encodeToString(extras, 0)
                    )
                }
                contextId = db.insert("transport_contexts", null, contentValues)
            }
            val maxBlobByteSizePerRow = config.maxBlobSizePerRow()
            val payloadInline = event.encodedPayload().bytes
            val payloadSize = payloadInline.size
            // A payload exactly equal to the per-row limit is still stored inline.
            val shouldInlinePayload = payloadSize <= maxBlobByteSizePerRow
            val contentValues = ContentValues()
            contentValues.put("context_id", contextId)
            contentValues.put("transport_name", event.transportName())
            contentValues.put("timestamp_ms", event.eventMillis())
            contentValues.put("uptime_ms", event.uptimeMillis())
            contentValues.put(
                "payload_encoding",
                event.encodedPayload().encoding.name
            )
            contentValues.put("code", event.code())
            contentValues.put("num_attempts", 0)
            contentValues.put("inline", shouldInlinePayload)
            // Events that are not inlined keep an empty payload in the events row, and their bytes
            // live only in event_payloads under this event id.
            val payloadToStore =
                if (shouldInlinePayload) payloadInline else ByteArray(0)
            contentValues.put("payload", payloadToStore)
            val eventId = db.insert("events", null, contentValues)
            if (!shouldInlinePayload) {
                // Payloads larger than one row are split into numbered chunks.
                val numChunks = Math.ceil(
                    payloadInline.size.toDouble() / maxBlobByteSizePerRow
                ).toInt()
                // For example, a 2500-byte payload with a 1000-byte limit gives 3 chunks,
                // [0,1000), [1000,2000) and [2000,2500), with sequence_num 1, 2 and 3.
                var chunkIndex = 1
                while (chunkIndex <= numChunks) {
                    val startChunk = (chunkIndex - 1) * maxBlobByteSizePerRow
                    val endChunk =
                        Math.min(chunkIndex * maxBlobByteSizePerRow, payloadInline.size)
                    val chunk = Arrays.copyOfRange(payloadInline, startChunk, endChunk)
                    val values = ContentValues()
                    values.put("event_id", eventId)
                    values.put("sequence_num", chunkIndex)
                    values.put("bytes", chunk)
                    db.insert("event_payloads", null, values)
                    ++chunkIndex
                }
            }
            // Each metadata entry becomes its own row keyed by the event id.
            for (entry in Collections.unmodifiableMap(event.metadata()).entries) {
                val values = ContentValues()
                values.put("event_id", eventId)
                values.put("name", entry.key)
                values.put("value", entry.value)
                db.insert("event_metadata", null, values)
            }
            return eventId
        }

    }

    /**
     * The event is written to the store before work is scheduled for its context with the argument
     * 1. The method returns null.
     */
    override fun execute(): Any? {

        val scheduler = owner as EventScheduler
        val transportContext = operand as TransportContext
        val event = extra as TransportEvent

        scheduler.eventStore.persist(transportContext, event)
        scheduler.workScheduler.schedule(transportContext, 1)
        return null
    }


    /**
     * The success value must be a String, and it is passed with the message to newEventBuilder.
     */
    override fun onSuccess(`object`: Any?) {

        val logger = owner as MetricsLogger
        val message = operand as DisplayedMessage
        val interactionType = extra as InteractionCallbacks.InteractionType

        val result = `object` as String

        val transport = logger.transport

        // The cast is nullable, so an interaction type missing from TYPE_MAPPING sets a null event
        // type.
        val eventType = MetricsLogger.TYPE_MAPPING[interactionType] as InteractionEventType?

        val eventBuilder = logger.newEventBuilder(message, result)
        eventBuilder.g()
        // The event type is set on the builder's c_3 before e() builds the message that h()
        // converts for sending.
        EventMessage.setEventType(eventBuilder.c_3 as EventMessage, eventType)

        transport.send((eventBuilder.e() as EventMessage).h())

    }

    /**
     * Saves the token as JSON under the key scope|T|sender|*. For example, the default app with
     * sender 123 gives |T|123|*. When the token differs from subtype.a, or there is no subtype,
     * the default app also broadcasts NEW_TOKEN. The method returns a completed task holding the
     * token.
     */
    override fun then(`object`: Any?): Task<Any?> {
        val fcmFactory = owner as FirebaseMessaging
        val sender = operand as String
        val subtype = extra as com.google.firebase.messaging.a_2.a_3?

        val token = `object` as String

        val tokenFactory = FirebaseMessaging.c(fcmFactory.d)
        val tokenShard = fcmFactory.a

        tokenShard.checkNotDeleted()
        // The default app uses an empty scope, and other apps use their persistence key.
        val scope: String = if ("[DEFAULT]" == tokenShard.name) {
            ""
        } else {
            tokenShard.persistenceKey()
        }

        val appVersion = fcmFactory.k.a()
        // Writes are serialized on tokenFactory, and commit() writes synchronously before the lock
        // is released.
        synchronized(tokenFactory) {

            val now = System.currentTimeMillis()
            val logMsg: String? = try {
                val jsonObject = JSONObject()
                jsonObject.put("token", token)
                jsonObject.put("appVersion", appVersion)
                jsonObject.put("timestamp", now)
                jsonObject.toString()
            } catch (e: JSONException) {
                // If building the JSON fails, nothing is written and the method goes on to the
                // delivery check.
                null
            }
            if (logMsg != null) {
                val editor: SharedPreferences.Editor = tokenFactory.a.edit()

                editor.putString(
                    scope + "|T|" + sender + "|*",
                    logMsg
                )

                editor.commit()
            }
        }
        // Delivery is skipped when the new token equals the stored subtype's a value.
        if (subtype == null || token != subtype.a) {
            tokenShard.checkNotDeleted()
            if ("[DEFAULT]" == tokenShard.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    tokenShard.checkNotDeleted()
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                IntentDelivery(fcmFactory.d).deliver(intent)
            }
        }
        return Tasks.forResult<Any?>(token)
    }

    /**
     * The trigger argument is not read. The result depends only on the fetched task in operand and
     * the active task in extra.
     */
    override fun then(trigger: Task<Any?>): Any? {

        val activator = owner as ConfigActivator
        val task = operand as Task<*>
        val task2 = extra as Task<*>

        // A fetch that failed or produced null yields a completed false task, and nothing is
        // activated.
        if (task.isSuccessful && task.result != null) {
            val remoteConfigFetched =
                task.result as com.google.firebase.remoteconfig.internal.b_2
            // If the active task failed, activation goes ahead without comparing.
            if (task2.isSuccessful) {
                val activeConfigFetched =
                    task2.result as com.google.firebase.remoteconfig.internal.b_2?
                if (activeConfigFetched != null && remoteConfigFetched.c == activeConfigFetched.c) {
                    // When the fetched and active configs have equal c values, activation is
                    // skipped and the result is false.
                    return Tasks.forResult<Boolean>(false)
                }
            }
            // Otherwise the fetched config is put into activatedStore, and ActivationContinuation
            // runs on the activator's executor to produce the result.
            return activator.activatedStore.put(remoteConfigFetched)
                .continueWith(activator.executor, ActivationContinuation(activator))
        }
        return Tasks.forResult(false)
    }

}
