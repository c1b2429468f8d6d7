package com.ga.speed.automatictap.autoclicker.clicker.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The paywalls' view of billing (subscriptions and the lifetime product): product texts and
 * states as LiveData, the user's owned products, how the last purchase flow went, and the
 * purchase and restore actions. Everything comes from the process-wide BillingDataSource.
 */
class BillingViewModel(val billingDataSource: BillingDataSource) : ViewModel() {

    /** Holds the data source; screens attach it to their lifecycle (it reconnects on resume). */
    class BillingRepository(val billingDataSource: BillingDataSource)

    val billingRepository = BillingRepository(billingDataSource)

    /** What a paywall shows of one product. */
    class SkuDetails(
        val productId: String,
        val title: String,
        val price: String,
        val description: String,
    )

    /** One product's texts and states; the flows start once observed. */
    inner class SkuState(val productId: String) {
        val title: LiveData<String> = billingDataSource.getProductTitle(productId).asLiveData()
        val price: LiveData<String> = billingDataSource.getProductPrice(productId).asLiveData()

        /** The product's description; null until its details are known. */
        val extras: LiveData<String?> =
            billingDataSource.getProductDetails(productId).map { it?.description }.asLiveData()

        /** Title, price and description together; null until the details are known. */
        val skuDetails: LiveData<SkuDetails?> = combine(
            billingDataSource.getProductDetails(productId),
            billingDataSource.getProductTitle(productId),
            billingDataSource.getProductPrice(productId),
        ) { details, title, price ->
            if (details == null) null else SkuDetails(productId, title, price, details.description)
        }.asLiveData()

        /** True while the product is not owned and its details are known. */
        val canPurchase: LiveData<Boolean> = billingDataSource.canPurchase(productId).asLiveData()

        /** True once the product is bought and acknowledged. */
        val isPurchased: LiveData<Boolean> = billingDataSource.isPurchased(productId).asLiveData()
    }

    private val skuStates = HashMap<String, SkuState>()

    /** The state of a product (the weekly subscription when no id is given). */
    fun getSkuState(productId: String?): SkuState {
        val id = productId ?: SubscriptionProduct.SUB_WEEK_001.id
        return skuStates.getOrPut(id) { SkuState(id) }
    }

    /** The product's price times [discountRate], e.g. 1/12 for a yearly plan's monthly price. */
    fun getSkuDiscount(productId: String, discountRate: Float): LiveData<String> =
        billingDataSource.getProductDiscountPrice(productId, discountRate).asLiveData()

    /** True while the product can be bought (its details are known and it is not owned yet). */
    fun observeProductsAvailable(productId: String?): LiveData<Boolean> =
        getSkuState(productId).canPurchase

    /** Where the current purchase flow stands: LOADING while it runs, then SUCCESS or FAILURE. */
    val pendingPurchases: LiveData<BillingDataSource.Status?> = billingDataSource.purchaseStatus.asLiveData()

    /** The ids of the products the user owns (bought and acknowledged). */
    val entitlements: LiveData<List<String>> = ownedProducts().asLiveData()

    /** How the last purchase flow ended (null before any). */
    val purchaseErrors: LiveData<BillingDataSource.PurchaseResult?> = billingDataSource.purchaseResult.asLiveData()

    private fun ownedProducts(): Flow<List<String>> {
        val ids = billingDataSource.inappProducts + billingDataSource.subscriptionProducts
        if (ids.isEmpty()) return flowOf(emptyList())
        return combine(ids.map { id -> billingDataSource.isPurchased(id).map { owned -> if (owned) id else null } }) {
            it.filterNotNull()
        }
    }

    /** Starts Google Play's purchase flow; false when it could not start. */
    fun launchBillingFlow(activity: Activity, productId: String?): Boolean =
        billingDataSource.launchBillingFlow(activity, productId ?: SubscriptionProduct.SUB_WEEK_001.id)

    fun purchase(activity: Activity, productId: String): Boolean = launchBillingFlow(activity, productId)

    /** Reads the user's purchases again; the outcome shows in the product states. */
    fun restoreProductPurchase(productId: String) {
        billingDataSource.restorePurchases()
    }

    suspend fun refreshPurchases() {
        billingDataSource.refreshPurchases()
    }
}
