// Stand-in for Google Mobile Ads' AdListener (not served here): what a banner or interstitial
// request reports. Each callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    // The error code of a request that got no ad.
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
