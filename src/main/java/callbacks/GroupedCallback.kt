package callbacks

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource

/** The answer to acknowledging [purchase]: on OK its products become the user's. */
class GroupedCallback(private val purchase: Purchase, private val source: BillingDataSource) :
    AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            source.onPurchaseAcknowledged(purchase)
        }
    }
}
