/*
 * Forwards the description of each ProductDetails value downstream, and sends nothing for a null
 * product or a null description.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the description of a product, skipping missing values.
 */
class ProductDescriptionCollector<T>(private val downstream: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not ProductDetails makes this cast throw.
        val productDetails = value as ProductDetails?
        val description = productDetails?.description
        description?.let { downstream.emit(it) }
    }
}
