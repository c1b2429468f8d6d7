/*
 * Forwards the title of each ProductDetails value downstream, skipping null products and null
 * titles.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the title of a product, skipping missing values.
 */
class ProductTitleCollector<T>(
    private val downstream: FlowCollector<String>,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be ProductDetails or null, or this cast throws.
        val productDetails = value as ProductDetails?
        val t = productDetails?.title
        t?.let { downstream.emit(it) }
    }
}
