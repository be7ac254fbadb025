/*
 * Places one AppLovin MAX banner in a FrameLayout container, hidden until ShowAd, and forwards
 * each banner event to the matching AppActivity method. createBannerAd must run first, because
 * ShowAd, HideAd and the callbacks use the activity and view it stores. ShowAd and HideAd post to
 * the UI thread, so they can be called from any thread, and they switch visibility and
 * auto-refresh together.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/** A banner in a row of the container, hidden until ShowAd; views change on the UI thread. */
public class BannerAdActivity implements MaxAdViewAdListener {
    private AppActivity activity;
    private MaxAdView adView;

    public void createBannerAd(AppActivity activity, int containerId, String adUnitId, int width, int x, int pos, double scale) {
        this.activity = activity;
        adView = new MaxAdView(adUnitId, activity);
        adView.setListener(this);

        // The height is 50 dp times scale, truncated after multiplying: at density 2 and scale 1.5
        // it is (int)(50 * 2 * 1.5) = 150 px, and this height also spaces the rows.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density * scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        // pos 1 is the bottom row and 2 the row above it; 0 is the top row and -1 the row below it.
        if (pos > 0) {
            params.gravity = Gravity.BOTTOM;
            // With a height of 150, pos 1 gives a bottom margin of 0 and pos 2 gives 150, one
            // banner height up.
            params.bottomMargin = (pos - 1) * height;
        } else {
            params.gravity = Gravity.TOP;
            // With a height of 150, pos 0 gives a top margin of 0 and pos -1 gives 150; pos 0
            // lands here, with the top rows.
            params.topMargin = -pos * height;
        }
        adView.setLayoutParams(params);
        // Hidden while the load below runs, so the ad can already be loaded when ShowAd reveals
        // it.
        adView.setVisibility(View.GONE);
        ((FrameLayout) activity.findViewById(containerId)).addView(adView);
        adView.loadAd();
    }

    public void ShowAd() {
        activity.runOnUiThread(() -> {
            adView.setVisibility(View.VISIBLE);
            adView.startAutoRefresh();
        });
    }

    public void HideAd() {
        activity.runOnUiThread(() -> {
            adView.setVisibility(View.GONE);
            adView.stopAutoRefresh();
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.onBannerAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.onBannerAdLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.onBannerAdClicked();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.onBannerAdDisplayed();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.onBannerAdDisplayFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        activity.onBannerAdExpanded();
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        activity.onBannerAdCollapsed();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.onBannerAdHidden();
    }
}
