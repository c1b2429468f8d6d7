/*
 * A product can be bought only when its details are non-null and its state is unpurchased, unless
 * ignorePurchased is set.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.ProductDetails

class CanBuyPurchaseFilter(private val ignorePurchased: Boolean) {
    operator fun invoke(t1: BillingDataSource.ProductState, t2: ProductDetails?): Boolean {
        return (ignorePurchased || t1 == BillingDataSource.ProductState.PRODUCT_STATE_UNPURCHASED) && t2 != null
    }
}
