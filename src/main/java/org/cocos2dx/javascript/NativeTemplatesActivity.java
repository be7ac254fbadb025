/*
 * Loads one AppLovin MAX native template ad into a FrameLayout container and lets the script
 * place, show and hide it. createNativeAd stores the container and starts a single load; when that
 * load finishes, the view is added to the container, hidden. ShowNative then sets the view's size
 * and top-left margins and makes it visible. Until a load succeeds, ShowNative and HideNative only
 * log. A failed load is logged, and no further load starts.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** The native template ad, hidden until ShowNative; views change on the UI thread. */
public class NativeTemplatesActivity extends MaxNativeAdListener {
    private static final String TAG = "NativeTemplates";
    private AppActivity activity;
    private FrameLayout container;
    private MaxNativeAdView nativeAdView;

    public void createNativeAd(AppActivity activity, int containerId, String adUnitId) {
        this.activity = activity;
        container = activity.findViewById(containerId);
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(this);
        nativeAdLoader.loadAd();
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        nativeAdView = view;
        nativeAdView.setVisibility(View.GONE);
        container.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "onNativeAdLoadFailed " + error.getCode() + " " + error.getMessage());
    }

    /**
     * The arguments come as top, left, width and height, in pixels within the container; the
     * margins place the view's top-left corner.
     */
    public void ShowNative(int y, int x, int w, int h) {
        activity.runOnUiThread(() -> {
            if (nativeAdView == null) {
                Log.d(TAG, "ShowNative: no ad loaded");
                return;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            params.topMargin = y;
            params.leftMargin = x;
            nativeAdView.setLayoutParams(params);
            nativeAdView.setVisibility(View.VISIBLE);
        });
    }

    public void HideNative() {
        activity.runOnUiThread(() -> {
            if (nativeAdView == null) {
                Log.d(TAG, "HideNative: no ad loaded");
                return;
            }
            nativeAdView.setVisibility(View.GONE);
        });
    }
}
