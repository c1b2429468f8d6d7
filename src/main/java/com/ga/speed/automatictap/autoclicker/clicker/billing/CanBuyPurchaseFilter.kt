package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.l_2

class CanBuyPurchaseFilter(private val ignorePurchased: Boolean) {
    /**
     * Null details always give false; otherwise the result is true when the product is unpurchased
     * or ignorePurchased is set.
     */
    operator fun invoke(t1: BillingDataSource.ProductState, t2: l_2?): Boolean {
        return (ignorePurchased || t1 == BillingDataSource.ProductState.PRODUCT_STATE_UNPURCHASED) && t2 != null
    }
}
