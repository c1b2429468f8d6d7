/*
 * Marks a restore as running and resets its result to INIT.
 */
package com.ga.speed.automatictap.autoclicker.clicker.billing

internal suspend fun restorePurchasesCoroutine(source: BillingDataSource) {
    source.isRestoring.emit(true)
    source.restoreState.emit(BillingDataSource.BillingResult.INIT)
}
