/*
 * Builds billing query data from the SubscriptionProduct catalogue. It lists in-app and
 * subscription ids by type and projects a purchase's next renewal time. It also picks the
 * subscription id for a billing period, using the group of the cached purchase.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager

object BillingProducts {
    fun getInAppProductIds(): ArrayList<String> {
        return ArrayList<String>(SubscriptionProduct.values().filter {
            it.type == "inapp"
        }.map {
            it.id
        })
    }

    fun computeRenewalTime(purchase: Purchase): Long {
        val productID = purchase.products[0]
        val purchaseTime: Long = purchase.purchaseTime

        // Products missing from the catalogue are treated as weekly.
        val billingPeriod = SubscriptionProduct.values().firstOrNull { it.id == productID }?.period ?: BillingPeriod.WEEK
        val nowTime = System.currentTimeMillis()
        val periodTimeMillis = billingPeriod.days * 24 * 60L * 60 * 1000
        // Time left until the end of the current billing period, counted from the purchase time
        val nextPeriodTime = periodTimeMillis - (nowTime - purchaseTime) % periodTimeMillis
        // Example: a 7-day period bought 10 days ago has 3 days elapsed in the current period (10
        // mod 7), so renewal falls 4 days from now.
        val nextRenewalTime = nowTime + nextPeriodTime
        return nextRenewalTime
    }


    fun getSubscriptionProductIds(): ArrayList<String> {
        return ArrayList<String>(SubscriptionProduct.values().filter {
            it.type == "subs"
        }.map {
            it.id
        })
    }

    fun findSubscriptionProductId(period: BillingPeriod): String {
        val currentGroupId = ImageAnimationManager.getCacheSubsOrInAppInfo().let {
            // An expired cached purchase selects group G2; an active one keeps its product's
            // group, or G1 when that group is NONE.
            if (it.expiryTimeMillis < System.currentTimeMillis()) {
                ProductGroup.G2
            } else {
                SubscriptionProduct.fromProductId(it.productId).let {
                    if (it.groupId != ProductGroup.NONE) {
                        it.groupId
                    } else {
                        ProductGroup.G1
                    }
                }
            }
        }
        // first throws NoSuchElementException when no subscription matches both group and period.
        return SubscriptionProduct.values().first {
            it.type == "subs" &&
                it.groupId == currentGroupId &&
                it.period == period
        }.id
    }
}
