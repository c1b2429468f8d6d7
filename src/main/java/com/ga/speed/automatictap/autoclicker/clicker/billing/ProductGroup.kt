package com.ga.speed.automatictap.autoclicker.clicker.billing

/**
 * The set a subscription belongs to. A subscriber is offered the plans of their own group; anyone
 * else the plans of G2. NONE is for products outside the subscription sets (lifetime).
 */
enum class ProductGroup {
    NONE,
    G1,
    G2
}
