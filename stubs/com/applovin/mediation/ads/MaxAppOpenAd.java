// AppLovin MAX stand-in.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {
    /**
     * The context is ignored here.
     */
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
