// Stand-in for Google Mobile Ads' MobileAds (not served here), under the name its caller uses.
// The stand-in answers ad requests itself, so there is nothing to start.
package c.d.b.b.a;

import android.content.Context;

public class p {
    public static void a(Context context) {
    }
}
