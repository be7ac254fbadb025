// Stand-in for an obfuscated library, under AppActivity's name for it. Logs every call.
package c.c.a;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    private static final String TAG = "c_2";
    private static final JSONObject configs = new JSONObject();
    private static boolean initialised;
    private static k configsListener;

    public static void y(boolean value) {
        Log.d(TAG, "y " + value);
    }

    public static void z(boolean value) {
        Log.d(TAG, "z " + value);
    }

    public static void j(String value) {
        Log.d(TAG, "j " + value);
    }

    public static void n(Context context, String gameKey, String secretKey) {
        Log.d(TAG, "n " + gameKey + " " + secretKey);
        initialised = true;
        handConfigs();
    }

    public static void i(k listener) {
        Log.d(TAG, "i " + listener);
        configsListener = listener;
        handConfigs();
    }

    public static void f(String event, int value) {
        Log.d(TAG, "f " + event + " " + value);
    }

    /** A test's own call: a remote config value for the next hand-over. */
    public static void putConfig(String key, Object value) throws JSONException {
        configs.put(key, value);
    }

    private static void handConfigs() {
        if (initialised && configsListener != null) {
            configsListener.a(configs.toString());
        }
    }
}
