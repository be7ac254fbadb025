// AppLovin MAX stand-in, with its ad server: a non-empty ad unit ID loads, an empty one fails.
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {};
    MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, with no network load.
     */
    public void loadAd() {
        log("loadAd");
        if (adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError(-1, "Ad unit ID is empty"));
            return;
        }
        ready = true;
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        log("isReady " + ready);
        return ready;
    }

    /**
     * Puts nothing on screen: the displayed and hidden callbacks both fire before this returns.
     */
    public void showAd() {
        log("showAd");
        ready = false;
        listener.onAdDisplayed(ad);
        play(ad);
        listener.onAdHidden(ad);
    }

    void play(MaxAd ad) {
    }

    private void log(String call) {
        Log.d(getClass().getSimpleName(), call + " " + adUnitId);
    }
}
