// Library internals that R8 merged into BillingMultiCallback in the first commit: Google Data
// Transport (SQLiteEventStore event and client-metrics reads), Firebase Analytics connector
// (deferred proxy handle).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's BillingMultiCallback.kt; its app code (built, as rewritten,
// in BillingMultiCallback.kt) is left out where "// ..." stands.

package com.ga.speed.automatictap.autoclicker.clicker.billing

import android.database.Cursor
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.i_2
import com.android.billingclient.api.l_2
import com.android.billingclient.api.n_2
import connector.AnalyticsConnector
import format.Encoding
import inject.Deferred
import inject.Provider
import kotlinx.coroutines.g0
import kotlinx.coroutines.o_2
import logging.Logger
import metrics.ClientMetrics
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import persistence.EventStoreConfig
import persistence.PersistedEvent
import persistence.SQLiteEventStore
import remote.AnalyticsProxy
import transport.EncodedPayload
import transport.TransportContext
import transport.TransportEventImpl
import java.util.Collections

/**
 * Callback shared by several call sites; [kind] selects which behaviour runs.
 */
class BillingMultiCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val operand: Any?,
    @JvmField val extra: Any?
) : n_2, SQLiteEventStore.Function<Any?, Any?>, Deferred.Handler<Any?> {
    // ... app code, see BillingMultiCallback.kt ...
    /**
     * Owner must be a SQLiteEventStore for every kind. Kind 3 fills the operand batch from the
     * cursor and returns null; any other kind builds ClientMetrics from the cursor.
     */
    override fun apply(`object`: Any?): Any? {
        val store = owner as SQLiteEventStore
        when (kind) {
            3 -> {
                val batch = operand as ArrayList<PersistedEvent>
                val transportContext = extra as TransportContext
                val cursor = `object` as Cursor
                // Column layout: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4 encoding, 5
                // inline blob, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val builder = TransportEventImpl.Builder()
                    builder.autoMetadata = HashMap()
                    // A null name aborts the whole read; events already added to the batch stay
                    // there.
                    val transportName = cursor.getString(1)
                        ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        val encodingString = cursor.getString(4)
                        // A NULL encoding column falls back to the store's default encoding.
                        val payloadEncoding =
                            if (encodingString == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(encodingString)
                        builder.encodedPayload = EncodedPayload(payloadEncoding, cursor.getBlob(5))
                    } else {
                        val encodingString = cursor.getString(4)
                        val payloadEncoding =
                            if (encodingString == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(encodingString)

                        // The payload is stored in chunks; join them in sequence order.
                        val payloadCursor =
                            store.database().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(id.toString()),
                                null,
                                null,
                                "sequence_num"
                            )
                        // Two passes over chunks ordered by sequence_num: sum the sizes, then copy
                        // each at the running offset. For example, chunks of 3 and 2 bytes give a
                        // 5-byte array with the second chunk at offset 3. With no chunk rows the
                        // payload is empty. The finally block closes the cursor even when reading
                        // throws.
                        val payload = try {
                            val chunks = ArrayList<ByteArray>()
                            var payloadOffset = 0
                            while (payloadCursor.moveToNext()) {
                                val data: ByteArray = payloadCursor.getBlob(0)
                                chunks.add(data)
                                payloadOffset += data.size
                            }

                            val joined = ByteArray(payloadOffset)
                            var index = 0
                            var targetPayloadOffset = 0
                            while (index < chunks.size) {
                                val data = chunks[index]
                                System.arraycopy(
                                    data,
                                    0,
                                    joined,
                                    targetPayloadOffset,
                                    data.size
                                )
                                targetPayloadOffset += data.size
                                index++
                            }
                            joined
                        } finally {
                            payloadCursor.close()
                        }

                        builder.encodedPayload = EncodedPayload(payloadEncoding, payload)
                    }
                    // The code column may be NULL; in that case the builder's code is left unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }

                    val event = builder.build()
                    batch.add(PersistedEvent(id, transportContext, event))
                }
                return null
            }
            else -> {
                // Cursor columns: 0 key, 1 drop reason number, 2 event count. Entries already in
                // the operand map are reported too.
                val eventInfo = operand as HashMap<String, MutableList<LogEventDropped>>
                val collector = extra as ClientMetrics.Builder
                val builder = collector.logSourceMetrics
                val seed = `object` as Cursor
                while (seed.moveToNext()) {
                    val workId = seed.getString(0)
                    val reasonNum = seed.getInt(1)
                    // Checks the number against each known reason in turn. An unmatched number is
                    // logged and counted as REASON_UNKNOWN.
                    var dropCode = LogEventDropped.Reason.REASON_UNKNOWN
                    if (reasonNum != dropCode.getNumber()) {
                        var candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD
                        if (reasonNum != candidate.getNumber()) {
                            candidate = LogEventDropped.Reason.CACHE_FULL
                            if (reasonNum != candidate.getNumber()) {
                                candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                                if (reasonNum != candidate.getNumber()) {
                                    candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED
                                    if (reasonNum != candidate.getNumber()) {
                                        candidate = LogEventDropped.Reason.INVALID_PAYLOD
                                        if (reasonNum != candidate.getNumber()) {
                                            candidate = LogEventDropped.Reason.SERVER_ERROR
                                            if (reasonNum != candidate.getNumber()) {
                                                Logger.log(
                                                    "SQLiteEventStore",
                                                    "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                    reasonNum
                                                )
                                            } else {
                                                dropCode = candidate
                                            }
                                        } else {
                                            dropCode = candidate
                                        }
                                    } else {
                                        dropCode = candidate
                                    }
                                } else {
                                    dropCode = candidate
                                }
                            } else {
                                dropCode = candidate
                            }
                        } else {
                            dropCode = candidate
                        }
                    }
                    val eventCount = seed.getLong(2)
                    // The first row for a key creates its list. Later rows with the same key
                    // append, so repeated keys yield several entries.
                    if (!eventInfo.containsKey(workId)) {

                        eventInfo.put(workId, mutableListOf<LogEventDropped>())
                    }
                    eventInfo[workId]?.add(LogEventDropped(eventCount, dropCode))
                }
                // Emits one LogSourceMetrics per key, each over a read-only view of that key's
                // list.
                for (entry in eventInfo.entries) {

                    builder.add(
                        LogSourceMetrics(
                            entry.key,
                            Collections.unmodifiableList(entry.value)
                        )
                    )
                }
                // The window runs from the stored last upload time to now.
                val currentTime = store.clock.time()
                val db = store.database()
                db.beginTransaction()
                var timeWindow: TimeWindow
                try {

                    // Expects global_log_event_state to hold at least one row; only the first row
                    // is read.
                    db.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf()
                    ).use { cursor ->
                        cursor.moveToNext()
                        val lastMetricsUploadTime = cursor.getLong(0)
                        timeWindow =
                            TimeWindow(
                                lastMetricsUploadTime,
                                currentTime
                            )
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }

                collector.window = timeWindow
                // Size is page_size × page_count, e.g. 4096 × 250 = 1,024,000 bytes. The maximum
                // comes from EventStoreConfig.DEFAULT.
                val pageCount = store.database()
                    .compileStatement("PRAGMA page_count").simpleQueryForLong()
                val currentCacheSizeBytes = store.database()
                    .compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxCacheSizeBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                val storageMetrics = StorageMetrics(currentCacheSizeBytes, maxCacheSizeBytes)

                collector.globalMetrics = GlobalMetrics(storageMetrics)
                collector.appNamespace = store.namespaceProvider.get()

                // The source list is passed as a read-only view of the builder's list.
                val clientMetrics = ClientMetrics(
                    collector.window,
                    Collections.unmodifiableList(builder),
                    collector.globalMetrics,
                    collector.appNamespace
                )
                return clientMetrics
            }
        }
    }
    // ... app code, see BillingMultiCallback.kt ...
    /**
     * Does nothing once the handle is DRAINED.
     */
    override fun handle(provider: Provider<Any?>) {

        val proxyHandle = owner as AnalyticsProxy.ProxyHandle
        val origin = operand as String
        val listener = extra as AnalyticsConnector.Listener

        if (proxyHandle.handle === AnalyticsProxy.ProxyHandle.DRAINED) {
            return
        }

        // The handle is replaced before taking the lock. Event names queued earlier are then
        // handed to the connector handle and replaced with an empty set.
        val connectorHandle = (provider.get() as AnalyticsConnector).registerListener(origin, listener)
        proxyHandle.handle = connectorHandle

        synchronized(proxyHandle) {
            if (!proxyHandle.eventNames.isEmpty()) {
                connectorHandle.registerEventNames(proxyHandle.eventNames)
                proxyHandle.eventNames = HashSet()
            }
        }
    }
}
