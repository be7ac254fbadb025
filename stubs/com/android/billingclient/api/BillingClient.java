// Stand-in for the Play Billing library and the store: a product for each non-empty ID; a flow
// answers unpaid unless a test's own call to payNextFlow says otherwise. Every call is logged.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private static boolean payNext;

    private PurchasesUpdatedListener listener;
    private final List<String> unconsumedTokens = new ArrayList<>();
    private final List<PurchaseHistoryRecord> history = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    /** A test's own call: the next purchase flow pays. */
    public static void payNextFlow() {
        payNext = true;
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    /**
     * Reports a successful setup at once, on the caller's thread, whereas Play Billing binds to
     * the Play service and calls back later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        Log.d(TAG, "startConnection");
        stateListener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        Log.d(TAG, "endConnection");
    }

    /**
     * Answers within the call, unlike the library, which asks Google Play and calls back later.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            Log.d(TAG, "queryProductDetailsAsync " + product.productId + " " + product.productType);
            if (!product.productId.isEmpty()) {
                found.add(new ProductDetails(product.productId));
            }
        }
        responseListener.onProductDetailsResponse(OK, found);
    }

    /**
     * Hands the result straight to the purchases listener instead of opening the Play purchase
     * screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Log.d(TAG, "launchBillingFlow " + productId + (payNext ? " paid" : " unpaid"));
        if (payNext) {
            payNext = false;
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
            unconsumedTokens.add(purchase.getPurchaseToken());
            history.add(new PurchaseHistoryRecord(purchase.getProducts()));
            listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(new BillingResult(1, "User cancelled"), null);
        }
        return OK;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Log.d(TAG, "consumeAsync " + params.purchaseToken);
        responseListener.onConsumeResponse(unconsumedTokens.remove(params.purchaseToken) ? OK
                : new BillingResult(8, "Unknown purchase token"), params.purchaseToken);
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener responseListener) {
        Log.d(TAG, "queryPurchaseHistoryAsync " + productType);
        responseListener.onPurchaseHistoryResponse(OK, new ArrayList<>(history));
    }
}
