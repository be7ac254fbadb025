// Stand-in for an obfuscated library, under AppActivity's name for it.
package c.e.a;

import android.util.Log;

public class f {
    public static void a(a value) {
        Log.d("c.e.a.f", "a " + value);
    }
}
