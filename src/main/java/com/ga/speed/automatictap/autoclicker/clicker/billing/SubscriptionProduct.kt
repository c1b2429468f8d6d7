package com.ga.speed.automatictap.autoclicker.clicker.billing

/**
 * The products sold on Google Play: subscriptions ("subs") in two groups of weekly, monthly and
 * yearly plans, and the lifetime VIP ("inapp"), which has no period.
 * The first commit names SUB_WEEK_001/002, SUB_MONTH_001, SUB_YEAR_001 and INAPP_LIFETIME_VIP but not
 * the enum itself (ids and groups are not in the tree). SUB_MONTH_002 and SUB_YEAR_002 are there
 * because SubscribeDetailsActivity asks BillingProducts.findSubscriptionProductId for a yearly and a
 * monthly plan of the user's group: G2 for anyone without a running subscription, G1 for a lifetime
 * VIP, so each group needs one of each.
 */
enum class SubscriptionProduct(
    val id: String,
    val type: String,
    val period: BillingPeriod?,
    val groupId: ProductGroup
) {
    SUB_WEEK_001("sub_week_001", "subs", BillingPeriod.WEEK, ProductGroup.G1),
    SUB_MONTH_001("sub_month_001", "subs", BillingPeriod.MONTH, ProductGroup.G1),
    SUB_YEAR_001("sub_year_001", "subs", BillingPeriod.YEAR, ProductGroup.G1),
    SUB_WEEK_002("sub_week_002", "subs", BillingPeriod.WEEK, ProductGroup.G2),
    SUB_MONTH_002("sub_month_002", "subs", BillingPeriod.MONTH, ProductGroup.G2),
    SUB_YEAR_002("sub_year_002", "subs", BillingPeriod.YEAR, ProductGroup.G2),
    INAPP_LIFETIME_VIP("inapp_lifetime_vip", "inapp", null, ProductGroup.NONE);

    companion object {
        /** The product with this id; an unknown id throws IllegalArgumentException. */
        @JvmStatic
        fun fromProductId(productId: String): SubscriptionProduct =
            entries.firstOrNull { it.id == productId }
                ?: throw IllegalArgumentException("Unknown product id: $productId")
    }
}
