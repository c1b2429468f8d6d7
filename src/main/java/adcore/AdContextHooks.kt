package adcore

/**
 * What the ad code asks of the app (AdUtils implements it): whether the user has turned ads off
 * (VIP or a redeemed code), reporting, and the clock.
 */
interface AdContextHooks {
    fun isAdsDisabled(): Boolean
    fun logIpAdsDisabled()
    fun currentTimeMillis(): Long
    fun recordException(exception: Exception)
}
