// Stand-in for the ad SDK's debug logger: messages go to the Android log under the tag "Ads".
package c.d.b.b.a.c0.b;

import android.util.Log;

public final class a1 {
    public static void m(String message) {
        Log.d("Ads", message);
    }
}
