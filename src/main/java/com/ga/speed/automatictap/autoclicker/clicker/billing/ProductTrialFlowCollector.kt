package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.l_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value to a Boolean and forwards it; a null value emits false.
 */
class ProductTrialFlowCollector<T>(
    @JvmField val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emits true when the product details list more than one entry
        val size = (value as l_2?)?.i?.size ?: 0
        upstream.emit(size > 1)
    }
}
