package com.ralrilix.free.digital.compass.forandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.ads.InterstitialAdManager;
import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;

/** Test set-up shared by the test classes. */
public class AppState {
    /** Puts the stand-ins and the app's static state back as a new process has them. */
    public static void reset() {
        c.a.a.a.c_2.resetForTest();
        AdLoader.resetForTest();
        AdView.resetForTest();
        InterstitialAd.resetForTest();
        AdHelper.adLoaded = false;
        InterstitialAdManager.instance = null;
        AppPreferences.instance = null;
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, resumes and shows an activity, then idles. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }
}
