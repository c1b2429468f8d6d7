package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.Purchase

/**
 * Publishes the products of a consumed purchase to the data source's consumed-purchase flow.
 */
class ConsumePurchaseAction(private val source: BillingDataSource, private val purchase: Purchase) {
    suspend fun run() {
        val products = purchase.products
        // The purchase's whole product list is emitted as one value, not one value per product.
        source.purchaseConsumedFlow.emit(products)
    }
}
