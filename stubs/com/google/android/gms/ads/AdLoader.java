// Stand-in for Google Mobile Ads' native AdLoader (not served here). A request gets the next
// native ad a test queued with queueNativeAdForTest, else it ends in "no fill". Every ad unit is
// served alike. The answer is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader {
    private static final Queue<UnifiedNativeAd> queued = new ArrayDeque<>();

    /** For tests only: the next native ad request gets nativeAd. */
    public static void queueNativeAdForTest(UnifiedNativeAd nativeAd) {
        queued.add(nativeAd);
    }

    /** For tests only: drops the queued ads. */
    public static void resetForTest() {
        queued.clear();
    }

    private final Handler handler;

    public AdLoader(Context context, String adUnitId) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void loadAd(Listener listener) {
        UnifiedNativeAd nativeAd = queued.poll();
        handler.post(() -> {
            if (nativeAd == null)
                listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
            else
                listener.onNativeAdLoaded(nativeAd);
        });
    }

    public interface Listener {
        void onNativeAdLoaded(UnifiedNativeAd nativeAd);

        void onAdFailedToLoad(int errorCode);
    }
}
