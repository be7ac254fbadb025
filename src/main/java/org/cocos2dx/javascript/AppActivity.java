/*
 * Hosts the Cocos2d-x game as its Android activity and bridges native services to the JavaScript
 * side. When created as task root, it reads keys and ad unit IDs from the config.txt asset. It
 * then starts analytics, remote configs and the AppLovin SDK, and builds up to four banners plus
 * interstitial, rewarded, app-open and native-template ads before opening the billing client.
 * Public static methods expose vibration, ad display, billing, events and locale without an
 * instance; they reach the live activity through MyAppActivity and the static ad holders, so they
 * depend on onCreate having run. Ad, remote-config and billing results flow back as ADPMaster
 * script calls run on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import c.c.a.c_2;
import c.f.a.f;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Defaults only: ResetAdsID overwrites these from config.txt before CreateADS reads them, and
     * CreateADS skips any banner whose ID is empty.
     */
    public String Ga_GameKey = "";
    public String Ga_SecretKey = "";
    public String Tenjin_apiKey = "TENJIN_API_KEY";
    public String InterstitialAdUnitID = "";
    public String RewardedAdUnitID = "";
    public String BannerAdUnitID = "";
    public String BannerAdUnitID2 = "";
    public String BannerAdUnitID3 = "";
    public String BannerAdUnitID4 = "";
    /**
     * Optional config keys; they keep their default unless config.txt has AppOpenAdUnitID or
     * NativeTemplatesID, and CreateADS creates neither ad while its ID is empty.
     */
    public static String AppOpenAdUnitID = "";
    public static String NativeTemplatesUnitID = "";
    /**
     * Multiplies the landscape banner width and is passed to every banner; ResetAdsID resets it to
     * 1 when the config has no BannerScale key.
     */
    public double BannerScale = 1;

    /**
     * Static so the static Show/Hide methods can reach them; all are assigned in CreateADS, and a
     * banner holder stays null when its unit ID is empty, which ShowBannerAd and HideBannerAd
     * check for.
     */
    private static InterstitialAdActivity interstitialAdActivity;
    private static RewardedAdActivity rewardedAdActivity;
    private static BannerAdActivity bannerAdActivity;
    private static BannerAdActivity bannerAdActivity1;
    private static BannerAdActivity bannerAdActivity2;
    private static BannerAdActivity bannerAdActivity3;
    private static Vibrator myVibrator;
    /**
     * Static handle to the running activity, read by the static methods, the SDK init callback and
     * the billing listener.
     */
    private static AppActivity MyAppActivity;
    private static AppOpenManager appOpenManager;
    private static NativeTemplatesActivity nativeTemplatesActivity;

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // skip initialization when this activity is not the task root
        if (!isTaskRoot()) {
            return;
        }
        c.e.a.f.a(new c.e.a.a());

        // Must be set before ResetAdsID, because CreateADS registers an SDK callback that reads
        // MyAppActivity.
        MyAppActivity = this;

        // On success this also runs CreateADS; if config.txt is missing or lacks a required key,
        // no ads are created.
        ResetAdsID();

        myVibrator = (Vibrator)
                getSystemService(Service.VIBRATOR_SERVICE);

        // Runs whether or not the config loaded, so billing works even without ads.
        GoogleBillingManager.getInstance().createClient(AppActivity.this);
    }

    private void CreateADS() {
        c.c.a.j.a.a();

        c_2.y(true);
        c_2.z(true);
        c_2.j("android 1.0.0");

        c_2.n(this, Ga_GameKey, Ga_SecretKey);

        RemoteConfigsListener CeoLLRemoteConfigsListener = new RemoteConfigsListener();
        CeoLLRemoteConfigsListener.Init(this);
        c_2.i(CeoLLRemoteConfigsListener);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The app-open ad is only built inside the SDK init callback, and only when a unit ID was
        // configured.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                if(AppOpenAdUnitID.length() != 0) {
                    Log.e("AppOpen", "onSdkInitialized: " );
                    appOpenManager = new AppOpenManager(MyAppActivity, AppOpenAdUnitID);
                }
            }
        });

        // The native template is attached to the window's content root and stays unshown until
        // ShowNativeTemplatesAd positions it.
        if(NativeTemplatesUnitID.length()!=0){
            nativeTemplatesActivity = new NativeTemplatesActivity();
            nativeTemplatesActivity.createNativeAd(this, android.R.id.content, NativeTemplatesUnitID);
        }

        interstitialAdActivity = new InterstitialAdActivity();
        interstitialAdActivity.createInterstitialAd(this);

        rewardedAdActivity = new RewardedAdActivity();
        rewardedAdActivity.createRewardedAd(this);

        // Banner widths come from the default display's metrics width in pixels, read once here;
        // later rotations do not resize existing banners.
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics disp_met = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(disp_met);
        int disp_met_width = disp_met.widthPixels;
        double scale = BannerScale;

        // In landscape each banner is half the screen scaled by BannerScale, e.g. width 2400 and
        // scale 0.8 give 1200 * 0.8 = 960 px. Banners 1 and 3 sit at x 0 and banners 2 and 4 at x
        // 2400 - 960 = 1440.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int bannerWidth = disp_met_width / 2;
            bannerWidth = (int) (bannerWidth * scale);

            if(BannerAdUnitID.length()!=0){
                bannerAdActivity = new BannerAdActivity();
                bannerAdActivity.createBannerAd(this, android.R.id.content, BannerAdUnitID, bannerWidth, 0, 1, scale);
            }

            if(BannerAdUnitID2.length()!=0){
                bannerAdActivity1 = new BannerAdActivity();
                bannerAdActivity1.createBannerAd(this, android.R.id.content, BannerAdUnitID2, bannerWidth, disp_met_width - bannerWidth, 1, scale);
            }

            if(BannerAdUnitID3.length()!=0){
                bannerAdActivity2 = new BannerAdActivity();
                bannerAdActivity2.createBannerAd(this, android.R.id.content, BannerAdUnitID3, bannerWidth, 0, 0, scale);
            }

            if(BannerAdUnitID4.length()!=0){
                bannerAdActivity3 = new BannerAdActivity();
                bannerAdActivity3.createBannerAd(this, android.R.id.content, BannerAdUnitID4, bannerWidth, disp_met_width - bannerWidth, 0, scale);
            }

        } else {
            // In portrait every banner spans the full width at x 0 and differs only in the sixth
            // argument.
            if(BannerAdUnitID.length()!=0){
                bannerAdActivity = new BannerAdActivity();
                bannerAdActivity.createBannerAd(this, android.R.id.content, BannerAdUnitID, disp_met_width, 0, 1, scale);
            }

            if(BannerAdUnitID2.length()!=0){
                bannerAdActivity1 = new BannerAdActivity();
                bannerAdActivity1.createBannerAd(this, android.R.id.content, BannerAdUnitID2, disp_met_width, 0, 2, scale);
            }

            if(BannerAdUnitID3.length()!=0){
                bannerAdActivity2 = new BannerAdActivity();
                bannerAdActivity2.createBannerAd(this, android.R.id.content, BannerAdUnitID3, disp_met_width, 0, 0, scale);
            }

            if(BannerAdUnitID4.length()!=0){
                bannerAdActivity3 = new BannerAdActivity();
                bannerAdActivity3.createBannerAd(this, android.R.id.content, BannerAdUnitID4, disp_met_width, 0, -1, scale);
            }
        }
    }

    /**
     * Turns a Java string into a JavaScript literal for the script strings below. Null becomes the
     * literal null, and text that is exactly one JSON value passes through as that value, e.g.
     * "42" becomes 42 and "{\"a\":1}" becomes {"a":1}. Anything else is quoted as a string.
     */
    private static String toScriptValue(String value) {
        if (value == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(value);
            Object parsed = tokener.nextValue();
            // nextClean returns '\0' only at end of input, so text with anything after the first
            // value, such as "[1] x", falls through to quoting the whole string.
            if (tokener.nextClean() == '\0') {
                // A parsed string is re-quoted so quotes and backslashes inside it are escaped in
                // the script.
                if (parsed instanceof String) {
                    return JSONObject.quote((String) parsed);
                }
                if (parsed instanceof JSONObject || parsed instanceof JSONArray
                        || parsed instanceof Number || parsed instanceof Boolean
                        || parsed == JSONObject.NULL) {
                    return parsed.toString();
                }
            }
        } catch (JSONException ignored) {
        }
        // Reached on parse errors, trailing text or any other parsed type; the raw input becomes
        // one quoted string literal.
        return JSONObject.quote(value);
    }

    /**
     * The script engine runs on the GL thread, so the script is posted there with runOnGLThread
     * instead of being evaluated on the calling thread.
     */
    private void EvalString(final String script) {
        runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static boolean IsTestMode() {
        return false;
    }

    public static boolean IsDug() {
        return false;
    }

    /**
     * Durations are in milliseconds: 300 here, 100 and 10 in the two short variants.
     */
    public static void LongVibrate() {
        myVibrator.vibrate(300);
    }

    public static void ShortVibrate() {
        myVibrator.vibrate(100);
    }

    public static void ShortVibrate1() {
        myVibrator.vibrate(10);
    }

    public static void Vibrate_Small() { //有時序訊息格式
        long[] patternSmall = {100, 100, 100, 100}; // pause, vibrate, pause, vibrate
        // Repeat index 1 makes the device loop from the second entry, alternating 100 ms vibrate
        // and 100 ms pause, until Vibrate_Cancel is called.
        myVibrator.vibrate(patternSmall, 1);
    }

    public static void Vibrate_Big() { // 震動 Max.
        // A single 10-second pulse; Vibrate_Cancel stops it early.
        myVibrator .vibrate(10000);
    }

    public static void Vibrate_Cancel() {
        myVibrator.cancel();
    }

    /**
     * Requires CreateADS to have run, since interstitialAdActivity and rewardedAdActivity are only
     * assigned there.
     */
    public static void ShowInterstitialAd() {
        interstitialAdActivity.ShowAd();
    }

    public static boolean RewardIsReady() {
        return rewardedAdActivity.IsReady();
    }

    public static void ShowRewardAd() {
        rewardedAdActivity.ShowAd();
    }

    /**
     * Acts on every banner that was created, so all configured banners show or hide together.
     */
    public static void ShowBannerAd() {
        if (bannerAdActivity != null) {
            bannerAdActivity.ShowAd();
        }

        if (bannerAdActivity1 != null) {
            bannerAdActivity1.ShowAd();
        }

        if (bannerAdActivity2 != null) {
            bannerAdActivity2.ShowAd();
        }

        if (bannerAdActivity3 != null) {
            bannerAdActivity3.ShowAd();
        }
    }

    public static void HideBannerAd() {
        if (bannerAdActivity != null) {
            bannerAdActivity.HideAd();
        }

        if (bannerAdActivity1 != null) {
            bannerAdActivity1.HideAd();
        }

        if (bannerAdActivity2 != null) {
            bannerAdActivity2.HideAd();
        }

        if (bannerAdActivity3 != null) {
            bannerAdActivity3.HideAd();
        }
    }

    /**
     * Maps a point from design coordinates (disW x disH, y measured from the bottom) to screen
     * pixels and centres a w x h native ad on it.
     */
    public static void ShowNativeTemplatesAd(int x, int y, int w, int h, int disW, int disH) {
        if(nativeTemplatesActivity==null){
            return;
        }

        Display display = MyAppActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        int disp_met_width = displaymetrics.widthPixels;
        int disp_met_height = displaymetrics.heightPixels;
        // On API 14–16 the hidden raw size getters are tried by reflection, and on API 17+
        // getRealSize gives the full physical size including system bars. If reflection throws,
        // the getMetrics values are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                disp_met_width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                disp_met_height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                disp_met_width = realSize.x;
                disp_met_height = realSize.y;
            } catch (Exception ignored) {
            }
        }

        // Y is flipped because the design origin is at the bottom. The multiply happens before the
        // integer divide, e.g. disH 1280, screen height 2560, y 640, h 200 gives 2560 -
        // 640*2560/1280 = 1280, then 1280 - 100 = 1180.
        int y1 = disp_met_height - (y * disp_met_height) / disH;
        y1 -= h / 2;

        // X scales by screen width over design width, e.g. disW 720, width 1440, x 360, w 300
        // gives 720, then 720 - 150 = 570.
        int x1 = (int) (x * ((float) disp_met_width / disW)); // 使其在任何解析度下保持比例
        x1 -= w / 2;

        // ShowNative takes the vertical offset first, then the horizontal one.
        nativeTemplatesActivity.ShowNative(y1, x1, w, h);
    }

    public static void HideNativeTemplatesAd() {
        if(nativeTemplatesActivity==null){
            return;
        }
        nativeTemplatesActivity.HideNative();
    }


    //region Google Billing

    private GoogleBillHelper billProxy = new GoogleBillHelper();

    /**
     * Per-activity billing helper and listener; the static onClickGooglePlay reaches them through
     * MyAppActivity.
     */
    private BillingListenerImpl billingListenerImpl = new BillingListenerImpl();

    /**
     * Starts the purchase chain: query "inapp" details for productId, open the Play purchase flow,
     * consume each returned purchase, then refresh history and notify the script.
     */
    public static void onClickGooglePlay(String productId) {
        MyAppActivity.billProxy.onQuerySkuDetailsAsync(MyAppActivity.billingListenerImpl, "inapp", productId);
    }

//endregion //Google Billing

    private class BillingListenerImpl implements GoogleBillingListener{

        /**
         * Callbacks driven by billProxy; each first calls the interface's default method, then
         * continues the purchase chain.
         */
        @Override
        public void onProductDetailsSus(List<ProductDetails> productList) {
            GoogleBillingListener.super.onProductDetailsSus(productList);
            if(productList != null && productList.size() > 0){

                // Only the first returned product is offered, since the query names a single
                // productId.
                billProxy.onOpenGooglePlay(this, AppActivity.this, productList.get(0));
            }else{
                Log.e("TAG", "没有查询到相关产品~~~~");
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, purchaseList);
            // A null or empty list, such as a cancelled purchase, leaves nothing to consume.
            if(purchaseList == null || purchaseList.size()==0){
                return;
            }

            for (Purchase purchase : purchaseList) {
                // Each purchase is consumed, which in Play billing lets the same in-app product be
                // bought again.
                billProxy.onConsumeAsync(this, purchase);
            }
        }

        @Override
        public void onConsumeSus(String token) {
            Log.e("TAG", "消费结束，处理自己的业务逻辑~~~");
            GoogleBillingListener.super.onConsumeSus(token);

            // History is refreshed before the script hears onConsumeSus.
            GoogleBillingManager.getInstance().UpdateHistory();
            MyAppActivity.onConsumeSus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from onResume, so this runs on every return to the foreground, not only on first
     * launch; it uses Tenjin_apiKey.
     */
    private void startTenjinSDK() {
        f tenjinInstance = f.c0(this, Tenjin_apiKey);
        tenjinInstance.u0(f.e.googleplay);
        tenjinInstance.L();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTenjinSDK();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the onCreate check, so only the root instance, which created the billing client,
        // ends its connection.
        if (!isTaskRoot()) {
            return;
        }
        GoogleBillingManager.getInstance().endConn();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // use the default of red=5, green=6, blue=5, alpha=0, depth=16 and stencil=8
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //region AD Event

    public void onBannerAdLoadFailed(int zoneId, String msg) {
        // Zone IDs are ints concatenated straight into the call; message text goes through
        // toScriptValue so it arrives as a quoted string or JSON value.
        this.EvalString("ADPMaster.onBannerAdLoadFailed(" + zoneId + "," + toScriptValue(msg) + ")");
    }

    public void onBannerAdLoaded() {
        this.EvalString("ADPMaster.onBannerAdLoaded()");
    }

    public void onBannerAdClicked() {
        this.EvalString("ADPMaster.onBannerAdClicked()");
    }

    public void onBannerAdDisplayed() {
        this.EvalString("ADPMaster.onBannerAdDisplayed()");
    }

    public void onBannerAdDisplayFailed(int zoneId, String desc) {
        this.EvalString("ADPMaster.onBannerAdDisplayFailed(" + zoneId + "," + toScriptValue(desc) + ")");
    }

    public void onBannerAdCollapsed() {
        this.EvalString("ADPMaster.onBannerAdCollapsed()");
    }

    public void onBannerAdExpanded() {
        this.EvalString("ADPMaster.onBannerAdExpanded()");
    }

    public void onBannerAdHidden() {
        this.EvalString("ADPMaster.onBannerAdHidden()");
    }

    public void onInterstitialAdLoadFailed(int zoneId, String msg) {
        this.EvalString("ADPMaster.onInterstitialAdLoadFailed(" + zoneId + "," + toScriptValue(msg) + ")");
    }

    public void onInterstitialAdLoaded() {
        this.EvalString("ADPMaster.onInterstitialAdLoaded()");
    }

    public void onInterstitialAdDisplayed() {
        this.EvalString("ADPMaster.onInterstitialAdDisplayed()");
    }

    public void onInterstitialAdClicked() {
        this.EvalString("ADPMaster.onInterstitialAdClicked()");
    }

    public void onInterstitialAdHidden() {
        this.EvalString("ADPMaster.onInterstitialAdHidden()");
    }

    public void onInterstitialAdDisplayFailed(int zoneId, String msg) {
        this.EvalString("ADPMaster.onInterstitialAdDisplayFailed(" + zoneId + "," + toScriptValue(msg) + ")");
    }

    public void onInterstitialAdNoReady() {
        this.EvalString("ADPMaster.onInterstitialAdNoReady()");
    }

    public void onRewardedVideoAdLoadFailed(int zoneId, String msg) {
        this.EvalString("ADPMaster.onRewardedVideoAdLoadFailed(" + zoneId + "," + toScriptValue(msg) + ")");
    }

    public void onRewardedVideoAdLoaded() {
        this.EvalString("ADPMaster.onRewardedVideoAdLoaded()");
    }

    public void onRewardedVideoAdDisplayed() {
        this.EvalString("ADPMaster.onRewardedVideoAdDisplayed()");
    }

    public void onRewardedVideoAdClicked() {
        this.EvalString("ADPMaster.onRewardedVideoAdClicked()");
    }

    public void onRewardedVideoAdHidden() {
        this.EvalString("ADPMaster.onRewardedVideoAdHidden()");
    }

    /**
     * The amount is inserted as a number and the label through toScriptValue, e.g. 10 and "coins"
     * give ADPMaster.onRewardedVideoUserRewarded(10,"coins").
     */
    public void onRewardedVideoUserRewarded(int amount, String label) {
        this.EvalString("ADPMaster.onRewardedVideoUserRewarded(" + amount + "," + toScriptValue(label) + ")");
    }

    public void onRewardedVideoAdDisplayFailed(int zoneId, String msg) {
        this.EvalString("ADPMaster.onRewardedVideoAdDisplayFailed(" + zoneId + "," + toScriptValue(msg) + ")");
    }

    public void onRewardedVideoStarted() {
        this.EvalString("ADPMaster.onRewardedVideoStarted()");
    }

    public void onRewardedVideoCompleted() {
        this.EvalString("ADPMaster.onRewardedVideoCompleted()");
    }

    public void onRewardedAdNoReady() {
        this.EvalString("ADPMaster.onRewardedAdNoReady()");
    }

    public void onRemoteConfigs(String val) {
        // A JSON object or array string reaches the script as a live object literal, not as text.
        this.EvalString("ADPMaster.onRemoteConfigs(" + toScriptValue(val) + ")");
    }

    //endregion

    public void onPurchaseHistory(String val) {
        // Like onRemoteConfigs, a JSON history string is passed as a value, while plain text is
        // quoted.
        this.EvalString("ADPMaster.onPurchaseHistory(" + toScriptValue(val) + ")");
    }

    //region Consume

    public void onConsumeSus() {
        this.EvalString("ADPMaster.onConsumeSus()");
    }

//endregion


//region Events

    //游戏内的关键节点打点调用实例
    public static void OnEvent(String eventId, String eventValue) {
        // A null eventValue sends the bare ID; otherwise the value is appended after an
        // underscore, e.g. ("level", "3") sends "level_3".
        String eventSuffix = "";

        if (eventValue != null) {
            eventSuffix = "_" + eventValue;
        }

        c_2.f(eventId + eventSuffix, 32);
    }
//endregion

    public static String GetCurLanguage() {
        // Locale.toString gives language and optional country joined by an underscore, e.g.
        // "en_US".
        Locale currentLocale = MyAppActivity.getApplicationContext().getResources().getConfiguration().locale;

        return currentLocale.toString();
    }

    /**
     * Reads the config.txt asset as JSON, fills the key and ad ID fields, and only then calls
     * CreateADS.
     */
    private void ResetAdsID() {
        AssetManager assetManager = getResources().getAssets();
        Log.d("Appactivity", "managermanager" + assetManager);

        try {
            InputStream is = assetManager.open("config.txt");

            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with a space so line breaks in the file act as JSON whitespace.
                builder.append(line + " ");
            }
            reader.close();
            inputStreamReader.close();
            is.close();

            // getString throws JSONException for any missing required key, which jumps to the
            // catch below and skips CreateADS.
            JSONObject jsonObject = new JSONObject(builder.toString());
            Ga_GameKey = jsonObject.getString("Ga_GameKey");
            Ga_SecretKey = jsonObject.getString("Ga_SecretKey");
            InterstitialAdUnitID = jsonObject.getString("InterstitialAdUnitID");
            RewardedAdUnitID = jsonObject.getString("RewardedAdUnitID");

            BannerAdUnitID = jsonObject.getString("BannerAdUnitID");
            BannerAdUnitID2 = jsonObject.getString("BannerAdUnitID2");
            BannerAdUnitID3 = jsonObject.getString("BannerAdUnitID3");
            BannerAdUnitID4 = jsonObject.getString("BannerAdUnitID4");

            // has() guards the optional keys, so their absence leaves the defaults instead of
            // aborting.
            if(jsonObject.has("AppOpenAdUnitID")){
                AppOpenAdUnitID = jsonObject.getString("AppOpenAdUnitID");
            }

            if(jsonObject.has("NativeTemplatesID")){
                NativeTemplatesUnitID = jsonObject.getString("NativeTemplatesID");
            }

            if(jsonObject.has("BannerScale")){
                BannerScale = jsonObject.getDouble("BannerScale");
            }else {
                BannerScale = 1;
            }

            // Runs last so CreateADS sees every field that was parsed.
            CreateADS();

            Log.d("Appactivity", "BannerAdUnitID3 " + BannerAdUnitID3 + " BannerAdUnitID4 " + BannerAdUnitID4);
        } catch (IOException | JSONException e) {
            // IO and JSON failures are only logged, and the activity keeps running without ads.
            Log.d("Appactivity", "IOException" + e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to DetectTouchUtils before normal dispatch, and the super result
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx",ev);
        return super.dispatchTouchEvent(ev);
    }
}
