package com.ga.speed.automatictap.autoclicker.clicker.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Google Play Billing for the app's products (SubscriptionProduct). It connects the billing
 * client, keeps each product's details and purchase state as flows, runs purchase flows,
 * acknowledges (or consumes) purchases, records a bought VIP with the user manager, and restores
 * purchases. A screen adds it as a lifecycle observer: purchases are read again whenever the screen
 * resumes. There is one per process (getInstance).
 */
class BillingDataSource private constructor(
    @JvmField val context: Application
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    enum class ProductState {
        PRODUCT_STATE_UNPURCHASED,
        PRODUCT_STATE_PENDING,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Restore and purchase outcomes: a restore ends SUCCESS (a purchase was found) or FAILURE (no
     * valid order); a purchase made in a flow ends PURCHASED once it is acknowledged.
     */
    enum class BillingResult {
        INIT,
        SUCCESS,
        FAILURE,
        PURCHASED
    }

    /** How the last purchase flow ended: OK, or with an error (a cancel by the user is neither). */
    enum class PurchaseResult {
        SUCCESS,
        FAILURE
    }

    /** Where the last purchase flow stands: running, bought (acknowledged), or ended without a purchase. */
    enum class Status {
        LOADING,
        SUCCESS,
        FAILURE
    }

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    @JvmField
    val inappProducts: List<String> = BillingProducts.getInAppProductIds()

    @JvmField
    val subscriptionProducts: List<String> = BillingProducts.getSubscriptionProductIds()

    /** None of the app's products is consumed: VIP is kept. */
    @JvmField
    val consumableProductIds: Set<String> = emptySet()

    @JvmField
    val productStateMap: Map<String, MutableStateFlow<ProductState>> =
        (inappProducts + subscriptionProducts).associateWith { MutableStateFlow(ProductState.PRODUCT_STATE_UNPURCHASED) }

    @JvmField
    val productDetailsMap: Map<String, MutableStateFlow<ProductDetails?>> =
        (inappProducts + subscriptionProducts).associateWith { MutableStateFlow<ProductDetails?>(null) }

    @JvmField
    val purchasesBeingConsumed: MutableSet<Purchase> = HashSet()

    /** The products of each consumed purchase. */
    @JvmField
    val purchaseConsumedFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)

    /** The products of each purchase that became the user's (acknowledged or consumed). */
    @JvmField
    val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)

    @JvmField
    val billingFlowInProcess = MutableStateFlow(false)

    @JvmField
    val isRestoring = MutableStateFlow(false)

    @JvmField
    val restoreState = MutableStateFlow(BillingResult.INIT)

    @JvmField
    val purchaseState = MutableStateFlow(BillingResult.INIT)

    @JvmField
    val purchaseStatus = MutableStateFlow<Status?>(null)

    @JvmField
    val purchaseResult = MutableStateFlow<PurchaseResult?>(null)

    // Tokens of purchases made in a purchase flow of this process, until they are acknowledged.
    private val flowPurchaseTokens = HashSet<String>()

    private val handler = Handler(Looper.getMainLooper())
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    init {
        startConnection()
    }

    /** Connects the billing client; the answer comes to onBillingSetupFinished. */
    fun startConnection() {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            scope.launch {
                queryProductDetails()
                refreshPurchases()
            }
        } else {
            retryConnectionLater()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryConnectionLater()
    }

    // Waits twice as long after each failure, from 1 second up to 15 minutes.
    private fun retryConnectionLater() {
        handler.postDelayed({ startConnection() }, reconnectMilliseconds)
        reconnectMilliseconds = minOf(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    /** Reads purchases again when a screen observing this comes back, unless a purchase flow runs. */
    override fun onResume(owner: LifecycleOwner) {
        if (!billingFlowInProcess.value && billingClient.isReady) {
            scope.launch { refreshPurchases() }
        }
    }

    private suspend fun queryProductDetails() {
        val details = LinkedHashMap<String, ProductDetails>()
        if (subscriptionProducts.isNotEmpty()) {
            val done = CompletableDeferred<Boolean>()
            billingClient.queryProductDetailsAsync(
                productDetailsParams(subscriptionProducts, BillingClient.ProductType.SUBS),
                BillingMultiCallback(details, 0, this, done)
            )
            done.await()
        }
        if (inappProducts.isNotEmpty()) {
            val done = CompletableDeferred<Boolean>()
            billingClient.queryProductDetailsAsync(
                productDetailsParams(inappProducts, BillingClient.ProductType.INAPP),
                BillingMultiCallback(details, 1, this, done)
            )
            done.await()
        }
        for ((productId, productDetails) in details) {
            productDetailsMap[productId]?.value = productDetails
        }
    }

    private fun productDetailsParams(productIds: List<String>, productType: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
            })
            .build()

    /** The details among [list] whose product id is one of [productIds], by product id. */
    fun toProductDetailsMap(list: List<ProductDetails?>, productIds: List<String>): Map<String, ProductDetails> =
        list.filterNotNull().filter { it.productId in productIds }.associateBy { it.productId }

    /** Reads the user's purchases of both kinds and updates every product's state from them. */
    suspend fun refreshPurchases() {
        queryPurchases(BillingClient.ProductType.INAPP)?.let { processPurchaseList(it, inappProducts) }
        queryPurchases(BillingClient.ProductType.SUBS)?.let { processPurchaseList(it, subscriptionProducts) }
    }

    // Null when the query failed, so the known states are kept.
    private suspend fun queryPurchases(productType: String): List<Purchase>? = suspendCancellableCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        ) { billingResult, purchases ->
            continuation.resume(
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else null
            )
        }
    }

    /**
     * Sets the state of each product of [purchases] and acknowledges or consumes the bought ones.
     * With [productsToUpdate] (a full read of one kind), those of its products that no purchase
     * names become unpurchased.
     */
    private fun processPurchaseList(purchases: List<Purchase>, productsToUpdate: List<String>?) {
        val updatedProducts = HashSet<String>()
        for (purchase in purchases) {
            updatedProducts.addAll(purchase.products.filter { productStateMap.containsKey(it) })
            setProductStateFromPurchase(purchase)
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                scope.launch { processPurchaseListCoroutine(purchase, this@BillingDataSource, Ref.BooleanRef()) }
            }
        }
        productsToUpdate?.filter { it !in updatedProducts }?.forEach {
            productStateMap[it]?.value = ProductState.PRODUCT_STATE_UNPURCHASED
        }
    }

    private fun setProductStateFromPurchase(purchase: Purchase) {
        val state = when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> ProductState.PRODUCT_STATE_PENDING
            Purchase.PurchaseState.PURCHASED ->
                if (purchase.isAcknowledged) ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
                else ProductState.PRODUCT_STATE_PURCHASED
            else -> ProductState.PRODUCT_STATE_UNPURCHASED
        }
        for (productId in purchase.products) {
            productStateMap[productId]?.value = state
        }
        if (state == ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED) {
            onPurchaseOwned(purchase)
        }
    }

    /** The acknowledge call for [purchase] succeeded (GroupedCallback). */
    fun onPurchaseAcknowledged(purchase: Purchase) {
        for (productId in purchase.products) {
            productStateMap[productId]?.value = ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
        onPurchaseOwned(purchase)
        newPurchaseFlow.tryEmit(purchase.products)
    }

    // The purchase is the user's: record the VIP it gives, and finish its purchase flow if it came
    // from one.
    private fun onPurchaseOwned(purchase: Purchase) {
        val productId = purchase.products.firstOrNull() ?: return
        val expiryTimeMillis = if (productId in inappProducts) Long.MAX_VALUE else BillingProducts.computeRenewalTime(purchase)
        val saved = ImageAnimationManager.getCacheSubsOrInAppInfo()
        if (expiryTimeMillis > saved.expiryTimeMillis || saved.expiryTimeMillis < System.currentTimeMillis()) {
            ImageAnimationManager.saveSubsOrInAppInfo(productId, expiryTimeMillis)
        }
        if (flowPurchaseTokens.remove(purchase.purchaseToken)) {
            purchaseState.value = BillingResult.PURCHASED
            purchaseStatus.value = Status.SUCCESS
        }
    }

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchaseResult.value = PurchaseResult.SUCCESS
                if (purchases != null) {
                    purchases.forEach { flowPurchaseTokens.add(it.purchaseToken) }
                    processPurchaseList(purchases, null)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseStatus.value = Status.FAILURE
            else -> {
                purchaseResult.value = PurchaseResult.FAILURE
                purchaseStatus.value = Status.FAILURE
                if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    scope.launch { refreshPurchases() }
                }
            }
        }
        billingFlowInProcess.value = false
    }

    /**
     * Starts Google Play's purchase flow for [productId] (a subscription's first offer, which is its
     * free trial when it has one). False when the product's details are not known yet or the flow
     * could not start; the outcome comes to onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, productId: String): Boolean {
        val productDetails = productDetailsMap[productId]?.value ?: return false
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { paramsBuilder.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            billingFlowInProcess.value = true
            purchaseStatus.value = Status.LOADING
            return true
        }
        purchaseResult.value = PurchaseResult.FAILURE
        return false
    }

    /** Reads the purchases again and reports in restoreState whether one is the user's (then back to INIT). */
    fun restorePurchases() {
        scope.launch {
            restorePurchasesCoroutine(this@BillingDataSource)
            refreshPurchases()
            restoreResultCoroutine(this@BillingDataSource)
        }
    }

    // The flows the screens show.

    fun getProductDetails(productId: String): StateFlow<ProductDetails?> = productDetailsMap.getValue(productId)

    fun isPurchased(productId: String): Flow<Boolean> =
        productStateMap.getValue(productId).map { it == ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED }

    /** True while the product is unpurchased (or [ignorePurchased]) and its details are known. */
    fun canPurchase(productId: String, ignorePurchased: Boolean = false): Flow<Boolean> {
        val filter = CanBuyPurchaseFilter(ignorePurchased)
        return productStateMap.getValue(productId).combine(productDetailsMap.getValue(productId)) { state, details ->
            filter(state, details)
        }
    }

    /** True while every one of the products can be bought. */
    fun canPurchaseAll(productIds: List<String>): Flow<Boolean> =
        combineTransform(productIds.map { canPurchase(it) }) { canBuyCombine(it) }

    fun getProductTitle(productId: String): Flow<String> = ProductTitleSource(getProductDetails(productId))

    fun getProductPrice(productId: String): Flow<String> = flow {
        getProductDetails(productId).collect(ProductPriceCollector(this))
    }

    /** The price in the product's sentence ("%s / week", or the trial one). */
    fun getProductPriceDesc(productId: String): Flow<String> = flow {
        getProductDetails(productId).collect(ProductDescPriceCollector(this, productId, this@BillingDataSource))
    }

    fun getProductDescription(productId: String): Flow<String> = flow {
        getProductDetails(productId).collect(ProductDescriptionCollector(this))
    }

    /** The price times [discountRate], e.g. 1/12 for a yearly plan's monthly price. */
    fun getProductDiscountPrice(productId: String, discountRate: Float): Flow<String> =
        DiscountedPriceSource(getProductDetails(productId), discountRate)

    fun hasFreeTrial(productId: String): Flow<Boolean> = flow {
        getProductDetails(productId).collect(ProductTrialFlowCollector(this))
    }

    companion object {
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L

        @Volatile
        private var instance: BillingDataSource? = null

        @JvmStatic
        fun getInstance(application: Application): BillingDataSource =
            instance ?: synchronized(this) {
                instance ?: BillingDataSource(application).also { instance = it }
            }
    }
}
