/*
 * Forwards the formatted price of each ProductDetails value, taken from the one-time offer or from
 * the first pricing phase of the chosen subscription offer.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the formatted price of a product. A subscription with more than one offer uses
 * the second offer.
 */
class ProductPriceCollector<T>(private val downstream: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val productDetails = value as ProductDetails?
        var priceAmmount: String? = ""
        productDetails?.let {
            val subscriptionOffers = it.subscriptionOfferDetails
            val productType = it.productType
            when (productType) {
                "inapp" -> {
                    priceAmmount = it.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                        oneTimePurchaseOfferDetails.formattedPrice
                    }
                }

                "subs" -> {
                    // With two or more offers the offer at index 1 is read, otherwise index 0.
                    val hasTrial = (subscriptionOffers?.size
                        ?: 0) > 1
                    priceAmmount =
                        subscriptionOffers?.let { offerDetails -> offerDetails[if (hasTrial) 1 else 0]?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice }
                }
            }
        }
        priceAmmount?.let {
            downstream.emit(it)
        }
    }
}
