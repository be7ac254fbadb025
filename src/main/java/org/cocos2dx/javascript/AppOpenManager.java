/*
 * Shows an AppLovin MAX app-open ad each time the app comes back to the foreground. The
 * constructor loads the first ad and registers this object for the lifecycle callbacks of every
 * activity of the application. onActivityStarted and onActivityStopped keep a count of started
 * activities, and a start that lifts the count from zero is treated as a return to the foreground.
 * onAdHidden loads the next ad, so one is ready for the following return.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

/** The app-open ad: shown whenever the app comes to the foreground with an ad ready. */
public class AppOpenManager implements MaxAdListener, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpen";
    private final MaxAppOpenAd appOpenAd;
    /**
     * Activities started and not yet stopped; zero means none of the app's activities is visible.
     */
    private int startedActivities;

    public AppOpenManager(AppActivity activity, String adUnitId) {
        appOpenAd = new MaxAppOpenAd(adUnitId, activity);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only a start from zero may show the ad; if
        // the ad has not finished loading, that return shows nothing.
        if (startedActivities++ == 0 && appOpenAd.isReady()) {
            appOpenAd.showAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "onAdLoadFailed " + error.getCode() + " " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onAdDisplayed");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "onAdHidden");
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(TAG, "onAdDisplayFailed " + error.getCode() + " " + error.getMessage());
    }
}
