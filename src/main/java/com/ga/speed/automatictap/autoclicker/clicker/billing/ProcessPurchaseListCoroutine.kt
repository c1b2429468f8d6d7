package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a1_2

/**
 * The incoming value of isConsumable also steers the loop, since the flag is shared with the
 * caller.
 */
internal suspend fun processPurchaseListCoroutine(
    purchase: Purchase,
    source: BillingDataSource,
    isConsumable: Ref.BooleanRef
) {
    // A consumable id followed by a non-consumable id resets the flag and stops, so that purchase
    // is acknowledged rather than consumed.
    for (sku in purchase.a()) {
        if (source.consumableProductIds.contains(sku)) {
            isConsumable.element = true
            continue
        }
        if (isConsumable.element) {
            purchase.a().toString()
            isConsumable.element = false
            break
        }
    }
    if (!isConsumable.element) {
        // A missing field counts as acknowledged, so no acknowledge call is made.
        val acknowledged = purchase.c.optBoolean("acknowledged", true)
        if (!acknowledged) {
            val purchaseToken = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
            val ackPurchaseParams = com.android.billingclient.api.a_2()
            ackPurchaseParams.c = purchaseToken
            source.billingClient.a(ackPurchaseParams, callbacks.GroupedCallback(4, purchase, source))
        }
    } else {
        // A purchase already in consumingPurchases is not consumed a second time.
        if (!source.consumingPurchases.contains(purchase)) {
            source.consumingPurchases.add(purchase)
            val deferredLock = a1_2.a()
            val purchaseToken = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = com.android.billingclient.api.j_2()
            consumeParams.a = purchaseToken
            source.billingClient.b(
                consumeParams,
                BillingMultiCallback(source, purchase, deferredLock)
            )
            // Suspends until the consume callback releases the lock
            deferredLock.i()
        }
        // Sent even when this call did not start the consume.
        source.purchaseConsumedEvents.b(purchase.a())
    }
}
