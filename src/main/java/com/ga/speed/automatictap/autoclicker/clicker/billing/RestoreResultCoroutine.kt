/*
 * Ends a restore by clearing the running flag. It reports SUCCESS if any product is purchased and
 * acknowledged, otherwise FAILURE. After 100 ms it resets the result to INIT.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

import kotlinx.coroutines.delay

internal suspend fun restoreResultCoroutine(source: BillingDataSource) {
    source.isRestoring.emit(false)
    val hasPurchased = source.productStateMap.any {
        it.value.value == BillingDataSource.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }
    val billingResult = if (hasPurchased) BillingDataSource.BillingResult.SUCCESS else BillingDataSource.BillingResult.FAILURE
    source.restoreState.emit(billingResult)
    delay(100L)
    source.restoreState.emit(BillingDataSource.BillingResult.INIT)
}
