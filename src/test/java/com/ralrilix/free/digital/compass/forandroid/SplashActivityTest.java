/*
 * Checks start-up and the splash screen: the application instance and Firebase set up, the video
 * playing, the interstitial preloaded, offline rows shown, and Home opened after a 5 s timer. Time
 * moves only through idle(ms), which advances the main looper clock, so splitting the wait into
 * 4900 and 100 ms pins the move to the 5000 ms mark. AppState.reset runs before and after each
 * test so the interstitial singleton starts fresh.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.ralrilix.free.digital.compass.forandroid.Activities.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    @After
    public void reset() {
        AppState.reset();
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Advances the simulated clock by ms and runs every task that falls due.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // AppClass set up, splash plays the video, preloads the interstitial, shows offline rows, opens Home after 5 s.
    @Test
    public void splashStartsAppAndOpensHome() {
        assertSame(RuntimeEnvironment.getApplication(), AppClass.getInstance());
        assertFalse(FirebaseApp.getApps(AppClass.getInstance()).isEmpty());
        InterstitialAd.queueAdForTest();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowVideoView video = shadowOf(splash.videoView);
        assertEquals("android.resource://" + splash.getPackageName() + "/2131623936", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // 4900 ms is just short of the timer, so Home has not started yet.
        idle(4900);
        assertTrue(InterstitialAdManager.getInstance().interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.off_line_row).getVisibility());
        // No native ad is queued, so the ad frame stays hidden and the offline row shows.
        assertEquals(View.GONE, splash.findViewById(R.id.adFrame).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // The 5 s count restarts after pause/resume and is cancelled on destroy.
    @Test
    public void timerRestartsOnResumeAndStopsOnDestroy() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing at 3000 ms and waiting 5000 ms starts nothing; after resume, 4000 ms still
        // starts nothing and the fifth second does, so the count restarts from zero instead of
        // continuing from 3000 ms, which would have fired after 2000 ms.
        idle(3000);
        c.pause();
        idle(5000);
        c.resume();
        idle(4000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        idle(1000);
        assertNotNull(shadowOf(c.get()).getNextStartedActivity());

        ActivityController<SplashActivity> d = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed right after setup; waiting 6000 ms, well past the timer, still starts nothing.
        d.destroy();
        idle(6000);
        assertNull(shadowOf(d.get()).getNextStartedActivity());
    }
}
