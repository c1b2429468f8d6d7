/*
 * Suspends while the activity's view model refreshes its purchases, so it needs a coroutine.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

suspend fun SubscribeDetailsActivity.refreshSubscribeDetails() {
    viewModel.refreshPurchases()
}
