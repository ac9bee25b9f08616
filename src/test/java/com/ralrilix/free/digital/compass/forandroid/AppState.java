package com.ralrilix.free.digital.compass.forandroid;

import app.ads.InterstitialAdManager;
import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Puts the stand-ins and the app's static state back as a new process has them. */
public class AppState {
    public static void reset() {
        c.a.a.a.c_2.resetForTest();
        AdLoader.resetForTest();
        AdView.resetForTest();
        InterstitialAd.resetForTest();
        AdHelper.adLoaded = false;
        InterstitialAdManager.instance = null;
        AppPreferences.instance = null;
    }
}
