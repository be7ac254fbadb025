/*
 * Manages one AppLovin MAX interstitial for the AppActivity, reading its InterstitialAdUnitID once
 * at creation. createInterstitialAd loads the first ad. ShowAd shows the ad on the UI thread if it
 * is ready and otherwise reports not-ready to the activity. Each event goes to the matching
 * activity method.
 */
package org.cocos2dx.javascript;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** The interstitial ad: loads at once and after each show; shows on the UI thread. */
public class InterstitialAdActivity implements MaxAdListener {
    private AppActivity activity;
    private MaxInterstitialAd interstitialAd;

    public void createInterstitialAd(AppActivity activity) {
        this.activity = activity;
        interstitialAd = new MaxInterstitialAd(activity.InterstitialAdUnitID, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    public void ShowAd() {
        activity.runOnUiThread(() -> {
            // Readiness is checked on the UI thread just before showing, so it reflects the state
            // when the show runs, not when ShowAd was called.
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                activity.onInterstitialAdNoReady();
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.onInterstitialAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.onInterstitialAdLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.onInterstitialAdDisplayed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.onInterstitialAdClicked();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.onInterstitialAdHidden();
        // Reloading after a close, and after a failed show, keeps the next ad loading. A failed
        // load is only reported and is not retried here.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.onInterstitialAdDisplayFailed(error.getCode(), error.getMessage());
        interstitialAd.loadAd();
    }
}
