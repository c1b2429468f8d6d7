/*
 * Settles one purchase with the billing client. Consumable purchases are consumed once and their
 * ids emitted on newPurchaseFlow; others are acknowledged unless already acknowledged. The
 * caller's isConsumable flag is updated by the product loop, and its final value picks the branch.
 * Consuming suspends until the callback completes the deferred.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import callbacks.GroupedCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun processPurchaseListCoroutine(
    purchase: Purchase,
    source: BillingDataSource,
    isConsumable: Ref.BooleanRef
) {
    // A consumable id sets the flag; a non-consumable id seen while it is set clears it and ends
    // the loop, so [consumable, non-consumable] is acknowledged rather than consumed.
    for (sku in purchase.products) {
        if (source.consumableProductIds.contains(sku)) {
            isConsumable.element = true
            continue
        }
        if (isConsumable.element) {
            purchase.products.toString()
            isConsumable.element = false
            break
        }
    }
    if (!isConsumable.element) {
        if (!purchase.isAcknowledged) {
            val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            source.billingClient.acknowledgePurchase(ackPurchaseParams, GroupedCallback(purchase, source))
        }
    } else {
        // A purchase already in purchasesBeingConsumed is not consumed a second time.
        if (!source.purchasesBeingConsumed.contains(purchase)) {
            source.purchasesBeingConsumed.add(purchase)
            val deferredLock = CompletableDeferred<Boolean>()
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            source.billingClient.consumeAsync(
                consumeParams,
                BillingMultiCallback(source, purchase, deferredLock)
            )
            // Suspends until the consume callback releases the lock
            deferredLock.await()
        }
        // This runs whether or not this call started the consume.
        source.newPurchaseFlow.tryEmit(purchase.products)
    }
}
