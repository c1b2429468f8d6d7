package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import kotlinx.coroutines.CoroutineScope

/**
 * Restores the lifetime VIP purchase; the outcome comes back through the screen's observers.
 */
class LifetimeMemberListenerCoroutine(
    private val activity: LifetimeMemberActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.restoreProductPurchase(SubscriptionProduct.INAPP_LIFETIME_VIP.id)
    }
}
