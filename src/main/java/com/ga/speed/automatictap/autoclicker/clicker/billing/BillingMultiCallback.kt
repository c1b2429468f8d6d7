/*
 * Routes Play Billing product-detail and consume responses back into a BillingDataSource. The
 * three untyped constructor slots are cast differently by each listener method, so a caller must
 * fill them in the layout that method expects. For product details, kind 0 merges subscription
 * details and any other kind merges in-app details. Consuming expects the secondary constructor's
 * layout. Every path completes the CompletableDeferred with true, whatever the response code, so a
 * coroutine awaiting it always resumes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * Callback shared by several call sites; [kind] selects which behaviour runs.
 */
class BillingMultiCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val operand: Any?,
    @JvmField val extra: Any?
) : ProductDetailsResponseListener, ConsumeResponseListener {

    /**
     * Puts the purchase in owner, the data source in operand and the deferred in extra, with kind
     * 1, which is the layout onConsumeResponse casts. An instance built this way would take the
     * in-app branch if it were used as a product-details listener.
     */
    constructor(
        dataSource: BillingDataSource,
        purchase: Purchase,
        completion: CompletableDeferred<Boolean>
    ) : this(purchase, 1, dataSource, completion)

    /**
     * Kind 0 merges subscription products into the owner map and any other kind merges in-app
     * products.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, result: List<ProductDetails?>) {
        // The owner map is filled in place, so the caller reads the merged details from its own
        // map once the deferred completes.
        when (this.kind) {
            0 -> {
                val skuDetailsResultMap =
                    this.owner as LinkedHashMap<String, ProductDetails>
                val thisRef = this.operand as BillingDataSource
                val skuList = this.extra as CompletableDeferred<Boolean>
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    skuDetailsResultMap.putAll(
                        thisRef.toProductDetailsMap(
                            result,
                            thisRef.subscriptionProducts
                        )
                    )
                }
                // Completes even when the response is not OK, leaving the map unchanged, so an
                // awaiting caller is never left suspended.
                skuList.complete(true)
            }
            else -> {
                val skuDetailsResultMap =
                    this.owner as MutableMap<String, ProductDetails>
                val thisRef = this.operand as BillingDataSource
                val skuList = this.extra as CompletableDeferred<Boolean>
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    skuDetailsResultMap.putAll(
                        thisRef.toProductDetailsMap(
                            result,
                            thisRef.inappProducts
                        )
                    )
                }
                // Same as the subscription branch: a failed query still completes the deferred
                // with true and adds nothing.
                skuList.complete(true)
            }
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {

        val thisRef = operand as BillingDataSource
        val purchase = owner as Purchase
        val continuation = extra as CompletableDeferred<Boolean>

        // The purchase is removed from the in-progress set before the result is checked, so a
        // failed consume also clears it and can be retried.
        thisRef.purchasesBeingConsumed.remove(purchase)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // On code 0, launches ConsumePurchaseAction in the scope and marks each product of the
            // purchase unpurchased. Products missing from productStateMap are skipped.
            thisRef.scope.launch { ConsumePurchaseAction(thisRef, purchase).run() }

            for (sku in purchase.products) {
                val unPurState = BillingDataSource.ProductState.PRODUCT_STATE_UNPURCHASED

                thisRef.productStateMap[sku]?.let { productEntitlement ->
                    productEntitlement.value = unPurState
                }
            }
        }
        // True is sent for failures too, so callers cannot tell from this value whether the
        // consume succeeded.
        continuation.complete(true)

    }
}
