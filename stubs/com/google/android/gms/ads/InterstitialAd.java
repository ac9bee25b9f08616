// Stand-in for Google Mobile Ads' InterstitialAd (not served here). A request is filled only when
// a test called queueAdForTest first, else it ends in "no fill". A shown ad is closed when the
// main looper next runs, as if the user closed it at once. Answers are posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    private static int queued;

    /** For tests only: the next interstitial request is filled. */
    public static void queueAdForTest() {
        queued++;
    }

    /** For tests only: drops the queued interstitials. */
    public static void resetForTest() {
        queued = 0;
    }

    private final Handler handler;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void loadAd(AdListener listener) {
        this.listener = listener;
        boolean filled = queued > 0;
        if (filled)
            queued--;
        handler.post(() -> {
            loaded = filled;
            if (filled)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        handler.post(() -> listener.onAdClosed());
    }
}
