package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value to a Boolean and forwards it; a null value emits false.
 */
class ProductTrialFlowCollector<T>(
    @JvmField val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emits true when the product has more than one subscription offer (a trial besides the base plan)
        val size = (value as ProductDetails?)?.subscriptionOfferDetails?.size ?: 0
        upstream.emit(size > 1)
    }
}
