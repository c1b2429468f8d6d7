/*
 * Starts a purchase of the activity's yearSubId subscription through its view model.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

fun SubscribeDetailsActivity.purchaseYearSubscription() {
    viewModel.purchase(this, yearSubId)
}
