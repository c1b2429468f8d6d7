// Stand-in for the Google Play Billing Library (com.android.billingclient.api.BillingClient), which
// no registry here serves. It answers as Google Play would for a user who has paid for nothing:
// - startConnection connects (OK);
// - queryProductDetailsAsync returns details built from the product ids asked for, with plain
//   USD prices (see standInDetails);
// - queryPurchasesAsync returns no purchases;
// - launchBillingFlow launches (OK) and the flow ends USER_CANCELED through the
//   PurchasesUpdatedListener.
// Only a test's own call to TestHooks can give the user a purchase. Every listener is called on the
// main thread, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(standInDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> owned = TestHooks.owned(params.getProductType());
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        ProductDetails details = params.getProductDetailsParamsList().get(0).getProductDetails();
        Purchase purchase = TestHooks.takeNextFlowPurchase(details.getProductType());
        if (purchase != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : TestHooks.acknowledge(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : TestHooks.consume(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onConsumeResponse(result(code, ""), params.getPurchaseToken()));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /**
     * Details for any product id: a one-time product costs $39.99; a subscription costs $2.99 a
     * week, $29.99 a year or $6.99 a month, by whether its id names "week" or "year". A weekly
     * subscription also has a 3-day free-trial offer, listed before its base plan.
     */
    static ProductDetails standInDetails(String productId, String productType) {
        String id = productId.toLowerCase(Locale.ROOT);
        if (ProductType.INAPP.equals(productType)) {
            return new ProductDetails(productId, productType, "One-time purchase", "One-time purchase",
                    "One-time purchase " + productId,
                    new ProductDetails.OneTimePurchaseOfferDetails(usd(39_990_000L), 39_990_000L, "USD"), null);
        }
        String name;
        String period;
        long micros;
        if (id.contains("week")) {
            name = "Weekly subscription";
            period = "P1W";
            micros = 2_990_000L;
        } else if (id.contains("year")) {
            name = "Yearly subscription";
            period = "P1Y";
            micros = 29_990_000L;
        } else {
            name = "Monthly subscription";
            period = "P1M";
            micros = 6_990_000L;
        }
        String basePlanId = productId + "-base";
        ProductDetails.PricingPhase base = new ProductDetails.PricingPhase(usd(micros), micros, "USD", period);
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        if (id.contains("week")) {
            ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase("Free", 0L, "USD", "P3D");
            offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, "free-trial", basePlanId + ":free-trial",
                    new ProductDetails.PricingPhases(Arrays.asList(trial, base))));
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, null, basePlanId,
                new ProductDetails.PricingPhases(Collections.singletonList(base))));
        return new ProductDetails(productId, productType, name, name, name + " " + productId, null, offers);
    }

    private static String usd(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    /**
     * Test-only: the app never calls these. A test gives the user a purchase here, as if Google
     * Play held it; without these calls the stand-in always answers as for an unpaid user.
     */
    public static final class TestHooks {
        private static final Map<String, List<Purchase>> ownedByType = new HashMap<>();
        private static final Map<String, Purchase> nextFlowPurchaseByType = new HashMap<>();

        private TestHooks() {
        }

        /** queryPurchasesAsync for productType ("inapp" or "subs") will return this purchase. */
        public static synchronized void addOwnedPurchase(String productType, Purchase purchase) {
            ownedByType.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
        }

        /**
         * The next purchase flow for a product of productType ends OK with this purchase, which
         * the user then owns.
         */
        public static synchronized void setNextFlowPurchase(String productType, Purchase purchase) {
            nextFlowPurchaseByType.put(productType, purchase);
        }

        /** Back to an unpaid user. */
        public static synchronized void reset() {
            ownedByType.clear();
            nextFlowPurchaseByType.clear();
        }

        static synchronized List<Purchase> owned(String productType) {
            List<Purchase> owned = ownedByType.get(productType);
            return owned == null ? Collections.emptyList() : new ArrayList<>(owned);
        }

        static synchronized Purchase takeNextFlowPurchase(String productType) {
            Purchase purchase = nextFlowPurchaseByType.remove(productType);
            if (purchase != null) {
                addOwnedPurchase(productType, purchase);
            }
            return purchase;
        }

        static synchronized boolean acknowledge(String purchaseToken) {
            for (List<Purchase> purchases : ownedByType.values()) {
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    if (purchase.getPurchaseToken().equals(purchaseToken)) {
                        try {
                            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                            purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                        } catch (JSONException e) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            return false;
        }

        static synchronized boolean consume(String purchaseToken) {
            for (List<Purchase> purchases : ownedByType.values()) {
                for (int i = 0; i < purchases.size(); i++) {
                    if (purchases.get(i).getPurchaseToken().equals(purchaseToken)) {
                        purchases.remove(i);
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
