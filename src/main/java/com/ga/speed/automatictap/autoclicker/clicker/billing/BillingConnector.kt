package com.ga.speed.automatictap.autoclicker.clicker.billing

object BillingConnector {
    /** Connects the data source's billing client unless it is connected; products and purchases load once it is. */
    fun ensureConnectionAsync(source: BillingDataSource) {
        if (!source.billingClient.isReady) {
            source.startConnection()
        }
    }
}
