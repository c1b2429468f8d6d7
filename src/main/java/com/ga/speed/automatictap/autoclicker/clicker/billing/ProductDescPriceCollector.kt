/*
 * Fills a localized price description from a product's price and emits it downstream. The price is
 * picked the same way as the other collectors pick it: the one-time offer for "inapp", or the
 * first pricing phase of the second subscription offer when several offers exist. The string
 * resource is chosen by product id, and its trial variant is used when more than one subscription
 * offer exists.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the localized price description of a product. A subscription with more than one
 * offer uses the second offer and the trial description.
 */
class ProductDescPriceCollector<T>(
    private val downstream: FlowCollector<String>,
    private val productId: String,
    private val dataSource: BillingDataSource
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val productDetails = value as ProductDetails?
        var priceDesc: String? = ""
        productDetails?.let {
            val subscriptionOffers = it.subscriptionOfferDetails
            val productType = it.productType
            when (productType) {
                "inapp" -> {
                    priceDesc = it.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                        oneTimePurchaseOfferDetails.formattedPrice
                    }
                    // Any failure in looking up or formatting the resource is swallowed, so the
                    // bare formatted price is emitted instead.
                    try {
                        priceDesc = dataSource.context.getString(
                            ProductStringsFactory.fromProductId(productId).priceDesc, priceDesc
                        )
                    } catch (e: Exception) { }
                }

                "subs" -> {
                    val hasTrial = (subscriptionOffers?.size
                        ?: 0) > 1
                    priceDesc =
                        subscriptionOffers?.let { offerDetails -> offerDetails[if (hasTrial) 1 else 0]?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice }
                    try {
                        val productStrings = ProductStringsFactory.fromProductId(productId)
                        // The same hasTrial flag that chose the offer index above also chooses
                        // between the trial text and the plain text.
                        priceDesc = if (hasTrial) {
                            dataSource.context.getString(productStrings.trialPriceDesc, priceDesc)
                        } else {
                            dataSource.context.getString(productStrings.priceDesc, priceDesc)
                        }
                    } catch (e: Exception) { }
                }
            }
        }
        priceDesc?.let {
            downstream.emit(it)
        }
    }
}
