/*
 * Manages the AppLovin MAX rewarded ad for the AppActivity, taken from MaxRewardedAd.getInstance
 * for the activity's RewardedAdUnitID. The first ad loads at creation, and a new one loads after
 * each close or failed show. ShowAd shows the ad on the UI thread if it is ready and otherwise
 * reports not-ready. Each event, including video start, completion and the reward's amount and
 * label, goes to a matching activity method.
 */
package org.cocos2dx.javascript;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/** The rewarded ad: loads at once and after each show; shows on the UI thread. */
public class RewardedAdActivity implements MaxRewardedAdListener {
    private AppActivity activity;
    private MaxRewardedAd rewardedAd;

    public void createRewardedAd(AppActivity activity) {
        this.activity = activity;
        rewardedAd = MaxRewardedAd.getInstance(activity.RewardedAdUnitID, activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    /**
     * Reads the ready state on the calling thread, unlike ShowAd, and returns false while a load
     * is still running.
     */
    public boolean IsReady() {
        return rewardedAd.isReady();
    }

    public void ShowAd() {
        activity.runOnUiThread(() -> {
            if (rewardedAd.isReady()) {
                rewardedAd.showAd();
            } else {
                activity.onRewardedAdNoReady();
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.onRewardedVideoAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.onRewardedVideoAdLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.onRewardedVideoAdDisplayed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.onRewardedVideoAdClicked();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.onRewardedVideoAdHidden();
        // Reloading after a close keeps the next ad loading; a failed load is only reported and is
        // not retried here.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.onRewardedVideoAdDisplayFailed(error.getCode(), error.getMessage());
        rewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        activity.onRewardedVideoStarted();
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        activity.onRewardedVideoCompleted();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        activity.onRewardedVideoUserRewarded(reward.getAmount(), reward.getLabel());
    }
}
