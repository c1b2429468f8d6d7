package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.j_2

/**
 * Flow of the title of the product held by [source].
 */
class ProductTitleSource(
    private val source: j_2<ProductDetails?>,
) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Titles flow only while source is collected, and null products or titles are dropped.
        source.collect(ProductTitleCollector(collector))
    }
}
