/*
 * Turns each ProductDetails value into a discounted price string and forwards it downstream.
 * One-time products read their single offer. Subscriptions read the first pricing phase of the
 * second offer when more than one offer exists, and of the first offer otherwise. The price in
 * micros is converted to units, scaled by the rate, rounded half-up to two places, and prefixed
 * with the non-numeric part of the formatted price.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the product price multiplied by [discountRate], prefixed with the currency symbol
 * taken from the formatted price (or the currency code when it has no digits).
 */
class DiscountPriceCollector<T>(
    private val downstream: FlowCollector<String>,
    private val discountRate: Float
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be ProductDetails or null, or this cast throws.
        val productDetails = value as ProductDetails?
        var discountedPrice: String? = ""
        // Because the price starts as an empty string, a null product, an unknown product type or
        // a missing one-time offer still emits an empty string.
        productDetails?.let {
            val subscriptionOffers = it.subscriptionOfferDetails
            val productType = it.productType
            when (productType) {
                "inapp" -> {
                    it.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                        val priceAmmount = oneTimePurchaseOfferDetails.priceAmountMicros / 1E6 * discountRate
                        // For example, formattedPrice "$2.00" with 2_000_000 micros and rate 0.5
                        // gives the prefix "$" and the amount 1.0, so "$1.00" is emitted. Only
                        // digits, dots and commas are stripped, so other characters such as spaces
                        // stay in the prefix.
                        val currency =
                            oneTimePurchaseOfferDetails.formattedPrice!!
                                .takeIf { price -> "[0-9]".toRegex().containsMatchIn(price) }
                                ?.replace("[0-9.,]".toRegex(), "")
                                ?: oneTimePurchaseOfferDetails.priceCurrencyCode
                        discountedPrice = currency + BigDecimal(priceAmmount).setScale(2, RoundingMode.HALF_UP)
                    }
                }

                "subs" -> {
                    val hasTrial = (subscriptionOffers?.size
                        ?: 0) > 1
                    val pricingPhase =
                        subscriptionOffers?.let { offerDetails -> offerDetails[if (hasTrial) 1 else 0]?.pricingPhases?.pricingPhaseList?.get(0) }
                    pricingPhase?.let { phase ->
                        val priceAmmount = phase.priceAmountMicros / 1E6 * discountRate
                        val currency =
                            phase.formattedPrice!!
                                .takeIf { price -> "[0-9]".toRegex().containsMatchIn(price) }
                                ?.replace("[0-9.,]".toRegex(), "")
                                ?: phase.priceCurrencyCode
                        discountedPrice = currency + BigDecimal(priceAmmount).setScale(2, RoundingMode.HALF_UP)
                    }
                }
            }
        }
        discountedPrice?.let {
            downstream.emit(it)
        }
    }
}
