package app.ads;

import android.content.Context;

import app.compass.ads.AdHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one interstitial loaded for the whole process. A premium user (AdHelper.adLoaded) gets no
 * request and no ad. The callback handed to showAd always runs: after the ad is closed, or at once
 * when there is no ad to show.
 */
public class InterstitialAdManager {

    public static InterstitialAdManager instance;

    public Context context;
    public InterstitialAd interstitialAd;
    public Runnable onClosed;
    public final Map<String, Long> counts = new HashMap<>();

    public static InterstitialAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }

    public void preload(Context context) {
        this.context = context.getApplicationContext();
        if (AdHelper.adLoaded)
            return;

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.loadAd(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd = null;
            }

            @Override
            public void onAdClosed() {
                Runnable callback = onClosed;
                onClosed = null;
                // The next ad is requested while the callback's screen opens.
                preload(InterstitialAdManager.this.context);
                callback.run();
            }
        });
    }

    public void showAd(Runnable callback) {
        if (AdHelper.adLoaded || interstitialAd == null || !interstitialAd.isLoaded()) {
            // A failed request is tried again for the next call; one still loading is left alone.
            if (!AdHelper.adLoaded && interstitialAd == null && context != null)
                preload(context);
            callback.run();
            return;
        }
        onClosed = callback;
        interstitialAd.show();
    }

    /**
     * Counts the calls per key and shows the ad on every n-th one; the other calls run the
     * callback at once.
     */
    public void showAdEvery(Runnable callback, String key, long n) {
        long count = counts.merge(key, 1L, Long::sum);
        if (count % n == 0)
            showAd(callback);
        else
            callback.run();
    }
}
