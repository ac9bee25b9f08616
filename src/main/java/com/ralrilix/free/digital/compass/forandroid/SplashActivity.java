/*
 * Plays a bundled splash video, copies the saved purchase state into AdHelper.adLoaded and starts
 * loading an interstitial and a native ad. After a delay it opens HomeActivity. The navigation
 * runnable is posted in onResume and removed in onPause and onDestroy. Leaving the screen
 * therefore cancels the pending jump, and coming back starts the full delay again.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.compass.locale.LocaleHelper;
import app.prefs.AppPreferences;
import app.compass.ads.AdHelper;

import com.ralrilix.free.digital.compass.forandroid.Activities.HomeActivity;

public class SplashActivity extends AppCompatActivity {
    public VideoView videoView;
    public Handler handler;
    public Runnable navigateRunnable;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        videoView = findViewById(R.id.splash);
        // An android.resource URI built from the package name and raw resource id lets VideoView
        // play the bundled video.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash));
        videoView.start();

        // HomeActivity's billing callbacks also write AdHelper.adLoaded; here it is seeded from
        // the saved purchase flag.
        AdHelper.adLoaded = AppPreferences.getInstance(this).isAppPurchased();
        InterstitialAdManager.getInstance().preload(this);

        NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
        nativeAdLoader.loadNativeAd(getString(R.string.native_splash),findViewById(R.id.adFrame),true,findViewById(R.id.off_line_row),findViewById(R.id.off_line_head));

        // A Handler made with no arguments uses the current thread's looper, which is the main
        // thread in onCreate, so the runnable runs on the UI thread.
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && navigateRunnable != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null && navigateRunnable != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null && navigateRunnable != null) {
            handler.postDelayed(navigateRunnable, 5000); // 5-second delay
        }
    }
}
