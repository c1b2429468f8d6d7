/*
 * Starts a purchase of monthSubId through the view model, passing this activity along.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

fun SubscribeDetailsActivity.purchaseMonthSubscription() {
    viewModel.purchase(this, monthSubId)
}
