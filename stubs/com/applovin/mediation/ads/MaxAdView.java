// AppLovin MAX stand-in, with its ad server: a non-empty ad unit ID loads, an empty one fails.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, while MAX loads over the network and calls back later.
     */
    public void loadAd() {
        Log.d("MaxAdView", "loadAd " + adUnitId);
        if (adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError(-1, "Ad unit ID is empty"));
        } else {
            listener.onAdLoaded(new MaxAd() {});
        }
    }

    public void startAutoRefresh() {
        Log.d("MaxAdView", "startAutoRefresh " + adUnitId);
    }

    public void stopAutoRefresh() {
        Log.d("MaxAdView", "stopAutoRefresh " + adUnitId);
    }
}
