/*
 * Wraps the three Play Billing steps the game uses, each on the client held by the
 * GoogleBillingManager singleton: a product-details query for one product ID, the purchase flow
 * for a ProductDetails, and consuming a finished purchase. Results come back through a
 * GoogleBillingListener. The purchase result reaches the manager, which passes it to the listener
 * that onOpenGooglePlay registered. The manager's createClient must have run first; until then
 * billingClient() returns null.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;

public class GoogleBillHelper {
    private static final String TAG = "GoogleBillHelper";

    public void onQuerySkuDetailsAsync(GoogleBillingListener listener, String productType, String productId) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(productType).build()))
                .build();
        // The callback ignores the billing result and passes the product list on whatever the
        // response code.
        billingClient().queryProductDetailsAsync(params,
                (billingResult, productDetailsList) -> listener.onProductDetailsSus(productDetailsList));
    }

    public void onOpenGooglePlay(GoogleBillingListener listener, Activity activity, ProductDetails productDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build()))
                .build();
        // Must be set before the flow launches, because the purchase result comes back through the
        // manager; a later flow replaces this listener.
        GoogleBillingManager.getInstance().setBillingListener(listener);
        billingClient().launchBillingFlow(activity, params);
    }

    public void onConsumeAsync(GoogleBillingListener listener, Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient().consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onConsumeSus(purchaseToken);
            } else {
                // A failed consume is only logged, and the listener hears nothing.
                Log.e(TAG, "onConsumeAsync " + billingResult.getDebugMessage());
            }
        });
    }

    private BillingClient billingClient() {
        return GoogleBillingManager.getInstance().getBillingClient();
    }
}
