/*
 * Callbacks for billing results; every method has an empty default body, so an implementer
 * overrides only the ones it needs.
 */
package org.cocos2dx.javascript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GoogleBillingListener {
    default void onProductDetailsSus(List<ProductDetails> productList) {
    }

    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
    }

    default void onConsumeSus(String token) {
    }
}
