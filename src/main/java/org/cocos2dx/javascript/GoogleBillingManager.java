/*
 * A single shared holder for the Play Billing client and its purchase listener. createClient
 * builds the client with this object as the purchases listener and connects. Once setup reports
 * OK, it queries the in-app purchase history and sends the product IDs to the AppActivity as a
 * JSON array string. Purchase updates go to the listener that setBillingListener stored last, and
 * they are dropped while none is set. The other methods use the client, so createClient must come
 * first.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import org.json.JSONArray;

/** Holds the billing connection; purchase updates go to the listener of the flow opened last. */
public class GoogleBillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "GoogleBilling";
    private static final GoogleBillingManager instance = new GoogleBillingManager();

    private AppActivity activity;
    private BillingClient billingClient;
    private GoogleBillingListener billingListener;

    public static GoogleBillingManager getInstance() {
        return instance;
    }

    public void createClient(AppActivity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The history is fetched only after setup succeeds; a failed setup and a later
                    // disconnect are just logged.
                    UpdateHistory();
                } else {
                    Log.e(TAG, "onBillingSetupFinished " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void setBillingListener(GoogleBillingListener listener) {
        billingListener = listener;
    }

    public void UpdateHistory() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, (billingResult, records) -> {
            // Every product of every record is added, so a product bought twice appears twice.
            // When records is null, the activity still gets "[]".
            JSONArray productIds = new JSONArray();
            if (records != null) {
                for (PurchaseHistoryRecord record : records) {
                    for (String productId : record.getProducts()) {
                        productIds.put(productId);
                    }
                }
            }
            activity.onPurchaseHistory(productIds.toString());
        });
    }

    public void endConn() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingListener != null) {
            billingListener.onPurchasesUpdated(billingResult, purchases);
        }
    }
}
