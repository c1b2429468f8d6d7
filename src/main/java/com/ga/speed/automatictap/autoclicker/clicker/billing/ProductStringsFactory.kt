package com.ga.speed.automatictap.autoclicker.clicker.billing

import androidx.annotation.StringRes
import com.ga.speed.automatictap.autoclicker.clicker.R

/** The price texts of one product; each takes the formatted price as its %s. */
class ProductStrings(@StringRes val priceDesc: Int, @StringRes val trialPriceDesc: Int)

object ProductStringsFactory {
    /** The price texts for the product's period; an unknown id throws IllegalArgumentException. */
    fun fromProductId(productId: String): ProductStrings =
        when (SubscriptionProduct.fromProductId(productId).period) {
            BillingPeriod.WEEK -> ProductStrings(R.string.billing_price_desc_week, R.string.billing_trial_price_desc_week)
            BillingPeriod.MONTH -> ProductStrings(R.string.billing_price_desc_month, R.string.billing_trial_price_desc_month)
            BillingPeriod.YEAR -> ProductStrings(R.string.billing_price_desc_year, R.string.billing_trial_price_desc_year)
            null -> ProductStrings(R.string.billing_price_desc_lifetime, R.string.billing_price_desc_lifetime)
        }
}
