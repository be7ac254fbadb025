// Stand-in for an obfuscated library, under AppActivity's name for it.
package c.c.a.j;

import android.util.Log;

public class a {
    public static void a() {
        Log.d("c.c.a.j.a", "a");
    }
}
