// Stand-in for Google Mobile Ads' MobileAds (not served here). The stand-in answers ad requests
// itself, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
