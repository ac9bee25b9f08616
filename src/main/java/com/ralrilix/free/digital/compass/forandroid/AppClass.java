/*
 * Sets up the app process: the base context is wrapped by LocaleHelper before attach, and onCreate
 * stores the instance, initializes the Mobile Ads SDK, then initializes Firebase and subscribes to
 * a messaging topic named after the package, catching exceptions from each setup so startup
 * continues.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import app.compass.locale.LocaleHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class AppClass extends MultiDexApplication {

    /**
     * Null until onCreate runs, so getInstance returns null before that point.
     */
    public static AppClass instance;

    public static AppClass getInstance() {
        return instance;
    }

    @Override

    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            MobileAds.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        } catch (Exception e) {

        }
    }
}
