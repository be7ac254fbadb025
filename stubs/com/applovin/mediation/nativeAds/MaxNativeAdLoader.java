// AppLovin MAX stand-in, with its ad server: a non-empty ad unit ID loads, an empty one fails.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once with an empty view, while MAX loads the ad over the network first.
     */
    public void loadAd() {
        Log.d("MaxNativeAdLoader", "loadAd " + adUnitId);
        if (adUnitId.isEmpty()) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError(-1, "Ad unit ID is empty"));
        } else {
            listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {});
        }
    }
}
