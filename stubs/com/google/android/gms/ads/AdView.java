// Stand-in for Google Mobile Ads' banner AdView (not served here). A request is filled only when
// a test called queueBannerForTest first, else it ends in "no fill". Every ad unit is served
// alike. The answer is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static int queued;

    /** For tests only: the next banner request is filled. */
    public static void queueBannerForTest() {
        queued++;
    }

    /** For tests only: drops the queued banners. */
    public static void resetForTest() {
        queued = 0;
    }

    public AdView(Context context, String adUnitId) {
        super(context);
    }

    public void loadAd(AdListener listener) {
        boolean filled = queued > 0;
        if (filled)
            queued--;
        new Handler(getContext().getMainLooper()).post(() -> {
            if (filled)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        });
    }
}
