package com.ga.speed.automatictap.autoclicker.clicker.billing

/** How often a subscription renews, in days. */
enum class BillingPeriod(val days: Int) {
    WEEK(7),
    MONTH(30),
    YEAR(365)
}
