package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow of the title of the product held by [source].
 */
class ProductTitleSource(
    private val source: StateFlow<ProductDetails?>,
) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Titles flow only while source is collected, and null products or titles are dropped.
        source.collect(ProductTitleCollector(collector))
    }
}
