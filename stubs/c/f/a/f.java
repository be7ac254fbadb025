// Stand-in for an obfuscated library, under AppActivity's name for it. Logs every call.
package c.f.a;

import android.content.Context;
import android.util.Log;

public class f {
    private static final String TAG = "c.f.a.f";

    public enum e { googleplay }

    public static f c0(Context context, String apiKey) {
        Log.d(TAG, "c0 " + apiKey);
        return new f();
    }

    public void u0(e store) {
        Log.d(TAG, "u0 " + store);
    }

    public void L() {
        Log.d(TAG, "L");
    }
}
