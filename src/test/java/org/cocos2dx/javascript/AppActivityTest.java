/*
 * Robolectric tests that launch AppActivity and check its effects mostly through log messages. The
 * ad, billing and other classes it calls log under their own tags, and the script calls it makes
 * are read from the "evalString" tag. launch keeps the controller, so a test can later drive
 * lifecycle steps on the same activity. child runs queued main-looper work first, because the ad
 * classes change views through runOnUiThread. ShadowLog.reset inside a test limits later checks to
 * newer messages.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import c.c.a.c_2;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.MaxReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Set by launch, so later steps such as pause, stop, restart or destroy act on the launched
     * activity.
     */
    private ActivityController<AppActivity> controller;

    private AppActivity launch() {
        controller = Robolectric.buildActivity(AppActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("org.cocos2dx.javascript"));
        return controller.setup().get();
    }

    /** The tag's messages since the last reset, a line each, without "ADPMaster.". */
    private static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(item -> lines.append(item.msg.replace("ADPMaster.", "")).append('\n'));
        return lines.toString();
    }

    /** After layout: 0 is the GL view, 1 the native ad, 2 to 5 the banners. */
    private static View child(AppActivity activity, int index) {
        // Runs the posted UI-thread work and layout first; without this, views would still show
        // their state from before ShowAd or HideAd.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void launchShowsTheGlViewAndStartsFromTheConfig() {
        AppActivity activity = launch();
        assertTrue(activity.getIntent().hasCategory("android.intent.category.LAUNCHER"));
        assertTrue(child(activity, 0) instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
        assertTrue(log("c_2").contains("n ga-game-key ga-secret-key"));
        // The interstitial load started at launch has already reported to the script.
        assertTrue(log("evalString").contains("onInterstitialAdLoaded()\n"));
    }

    @Test
    public void vibrationCallsReachTheVibrator() {
        ShadowVibrator vibrator = shadowOf(launch().getSystemService(Vibrator.class));
        AppActivity.LongVibrate();
        // getMilliseconds holds the last one-shot duration, so each call is checked right after it
        // is made.
        assertEquals(300, vibrator.getMilliseconds());
        AppActivity.ShortVibrate();
        assertEquals(100, vibrator.getMilliseconds());
        AppActivity.ShortVibrate1();
        assertEquals(10, vibrator.getMilliseconds());
        AppActivity.Vibrate_Big();
        assertEquals(10000, vibrator.getMilliseconds());
        AppActivity.Vibrate_Small();
        // Vibrate_Small uses a pattern, so the pattern and repeat index are checked instead of a
        // duration. A repeat of 1 makes Android loop the pattern from index 1.
        assertArrayEquals(new long[] {100, 100, 100, 100}, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());
        AppActivity.Vibrate_Cancel();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void onEventSendsTheDesignEvent() {
        launch();
        AppActivity.OnEvent("level_start", "3");
        AppActivity.OnEvent("level_end", null);
        // A non-null second argument is joined to the event name with an underscore, and null
        // leaves the name alone; both calls pass c_2.f the same number.
        assertTrue(log("c_2").contains("f level_start_3 32\nf level_end 32\n"));
    }

    @Test
    public void remoteConfigsReachTheScriptAsScriptValues() throws Exception {
        // Put before launch, so the hand-over that follows both initialisation and listener
        // registration carries this value.
        c_2.putConfig("coins", 5);
        AppActivity activity = launch();
        assertTrue(log("evalString").contains("onRemoteConfigs({\"coins\":5})\n"));
        ShadowLog.reset();
        // Numbers and JSON objects go through unquoted, other text becomes a quoted string, and
        // null stays null, as the expected lines below show.
        for (String value : new String[] {"42", "{\"a\":1}", "no fill", null}) {
            activity.onRemoteConfigs(value);
        }
        assertEquals("onRemoteConfigs(42)\nonRemoteConfigs({\"a\":1})\nonRemoteConfigs(\"no fill\")\n"
                + "onRemoteConfigs(null)\n", log("evalString"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void getCurLanguageGivesTheLocale() {
        launch();
        // The fr-rFR qualifier sets the locale, which is reported as language and country joined
        // by an underscore.
        assertEquals("fr_FR", AppActivity.GetCurLanguage());
    }

    @Test
    public void interstitialShowsAndReloadsOrIsNotReady() {
        AppActivity activity = launch();
        ShadowLog.reset();
        AppActivity.ShowInterstitialAd();
        // An empty ad unit ID makes the new interstitial's load fail at once, so its ShowAd finds
        // no ad ready.
        activity.InterstitialAdUnitID = "";
        InterstitialAdActivity failing = new InterstitialAdActivity();
        failing.createInterstitialAd(activity);
        failing.ShowAd();
        // The launch ad is displayed, hidden and reloaded first; then the empty-ID instance
        // reports its failed load and the not-ready show.
        assertEquals("onInterstitialAdDisplayed()\nonInterstitialAdHidden()\nonInterstitialAdLoaded()\n"
                + "onInterstitialAdLoadFailed(-1,\"Ad unit ID is empty\")\nonInterstitialAdNoReady()\n", log("evalString"));
    }

    @Test
    public void rewardedIsReadyRewardsOrIsNotReady() {
        AppActivity activity = launch();
        // The rewarded ad loaded during launch is ready as soon as launch returns.
        assertTrue(AppActivity.RewardIsReady());
        AppActivity.ShowRewardAd();
        assertTrue(log("evalString").contains("onRewardedVideoUserRewarded(" + MaxReward.DEFAULT_AMOUNT
                + ",\"" + MaxReward.DEFAULT_LABEL + "\")\n"));
        activity.RewardedAdUnitID = "";
        RewardedAdActivity failing = new RewardedAdActivity();
        failing.createRewardedAd(activity);
        failing.ShowAd();
        assertTrue(log("evalString").contains("onRewardedAdNoReady()\n"));
    }

    @Test
    public void appOpenAdShowsOnEachReturnToTheForeground() {
        launch();
        // split gives one more piece than there are matches, so 2 means one showAd at launch and 3
        // means a second one after the restart.
        assertEquals(2, log("MaxAppOpenAd").split("showAd").length);
        // Stopping brings the started-activity count back to zero, so the restart counts as a
        // return to the foreground.
        controller.pause().stop().restart().resume();
        assertEquals(3, log("MaxAppOpenAd").split("showAd").length);
    }

    /** Left, top, width and visibility of the four banners. */
    private static int[][] banners(AppActivity activity) {
        int[][] places = new int[4][];
        for (int i = 0; i < 4; i++) {
            View banner = child(activity, i + 2);
            places[i] = new int[] {banner.getLeft(), banner.getTop(), banner.getWidth(), banner.getVisibility()};
        }
        return places;
    }

    @Test
    public void portraitBannersStackInTheirRows() {
        AppActivity activity = launch();
        AppActivity.ShowBannerAd();
        // The bottom row's top is the GL view's height less one 50-pixel banner. The expected tops
        // are that row, one row above it, the top row and the row below it; visibility 0 is
        // View.VISIBLE.
        int bottom = child(activity, 0).getHeight() - 50;
        assertArrayEquals(new int[][] {{0, bottom, 320, 0}, {0, bottom - 50, 320, 0}, {0, 0, 320, 0}, {0, 50, 320, 0}},
                banners(activity));
        assertTrue(log("evalString").contains("onBannerAdLoaded()\n"));
        AppActivity.HideBannerAd();
        for (int[] banner : banners(activity)) {
            assertEquals(View.GONE, banner[3]);
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBannersShareTwoRows() {
        AppActivity activity = launch();
        AppActivity.ShowBannerAd();
        int bottom = child(activity, 0).getHeight() - 50;
        // In landscape each banner is 235 wide and two share each row, the second starting at left
        // 235.
        assertArrayEquals(new int[][] {{0, bottom, 235, 0}, {235, bottom, 235, 0}, {0, 0, 235, 0}, {235, 0, 235, 0}},
                banners(activity));
    }

    @Test
    public void nativeAdIsPlacedAndHidden() {
        AppActivity activity = launch();
        // The expected left of 110 is 160 - 100 / 2 and the top of 210 is 235 - 50 / 2, so the
        // first two arguments act as the ad's centre.
        AppActivity.ShowNativeTemplatesAd(160, 235, 100, 50, 320, 470);
        View nativeAd = child(activity, 1);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertArrayEquals(new int[] {110, 210, 100, 50},
                new int[] {nativeAd.getLeft(), nativeAd.getTop(), nativeAd.getWidth(), nativeAd.getHeight()});
        AppActivity.HideNativeTemplatesAd();
        assertEquals(View.GONE, nativeAd.getVisibility());
    }

    @Test
    public void purchaseIsUnpaidUntilPaidThenConsumed() {
        launch();
        // No purchase has been made yet, so the history sent at launch is an empty JSON array.
        assertTrue(log("evalString").contains("onPurchaseHistory([])\n"));
        ShadowLog.reset();
        AppActivity.onClickGooglePlay("gem_pack");
        assertTrue(log("BillingClient").contains("launchBillingFlow gem_pack unpaid"));
        // An unpaid flow sends nothing at all to the script.
        assertEquals("", log("evalString"));

        // The paid flow refreshes the history, which now holds gem_pack, and then consumes the
        // purchase; the earlier unpaid flow left nothing to reset.
        BillingClient.payNextFlow();
        AppActivity.onClickGooglePlay("gem_pack");
        assertEquals("onPurchaseHistory([\"gem_pack\"])\nonConsumeSus()\n", log("evalString"));

        ShadowLog.reset();
        // An empty product ID finds no product, so no billing flow is launched.
        AppActivity.onClickGooglePlay("");
        assertFalse(log("BillingClient").contains("launchBillingFlow"));
    }

    @Test
    public void resumeTouchAndDestroyReachTheirServices() {
        AppActivity activity = launch();
        controller.pause().resume();
        // Expects two L calls, one for the resume at launch and one for the resume after the
        // pause.
        assertEquals(3, log("c.f.a.f").split("L").length);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(log("DetectTouchUtils").contains("activityOnTouch org.coco2dx 0"));
        ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class);
        // An activity that is not the task root is destroyed without ending the billing
        // connection; only the launched root activity's destroy ends it.
        shadowOf(other.get()).setIsTaskRoot(false);
        other.setup().pause().stop().destroy();
        assertFalse(log("BillingClient").contains("endConnection"));
        controller.pause().stop().destroy();
        assertTrue(log("BillingClient").contains("endConnection"));
    }
}
