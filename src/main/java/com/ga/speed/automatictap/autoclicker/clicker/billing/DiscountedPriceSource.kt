package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow of the discounted price of the product held by [source].
 */
class DiscountedPriceSource(
    private val source: StateFlow<ProductDetails?>,
    private val discountRate: Float
) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect subscribes to source again and wraps the caller in a discount collector.
        source.collect(DiscountPriceCollector(collector, discountRate))
    }
}
