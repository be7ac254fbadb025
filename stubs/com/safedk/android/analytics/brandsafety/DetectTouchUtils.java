// Stand-in for the touch-reporting library: logs each touch that it is given.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String packageName, MotionEvent event) {
        Log.d("DetectTouchUtils", "activityOnTouch " + packageName + " " + event.getAction());
    }
}
