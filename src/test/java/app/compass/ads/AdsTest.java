/*
 * Robolectric tests of the ads on the Splash, Home and Main screens, for a free user and a premium
 * user. Each test queues the native ads, interstitial and banner it expects through the ad
 * classes' ForTest hooks before it starts any screen. AppState.start launches an activity and idle
 * runs pending work. AppState is reset before and after each test, and Firebase instances are
 * cleared after each one.
 */
package app.compass.ads;

import static org.junit.Assert.*;
import static com.ralrilix.free.digital.compass.forandroid.AppState.idle;
import static com.ralrilix.free.digital.compass.forandroid.AppState.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.prefs.AppPreferences;
import c.a.a.a.c_2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilix.free.digital.compass.forandroid.Activities.HomeActivity;
import com.ralrilix.free.digital.compass.forandroid.AppState;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;
import com.ralrilix.free.digital.compass.forandroid.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void reset() {
        AppState.reset();
    }

    @After
    public void tearDown() {
        reset();
        FirebaseApp.clearInstancesForTest();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Stands in for FirebaseAnalytics.logEvent, adding each event name and a space to a static
     * buffer; only adsForFreeUser uses this shadow, so the buffer holds that test's events.
     */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowAnalytics {
        static final StringBuffer events = new StringBuffer();

        @Implementation
        public void logEvent(String name, Bundle params) {
            events.append(name).append(' ');
        }
    }

    // Splash native ad, Home offline rows, interstitial before the compass, banner and analytics on MainActivity.
    @Test
    @Config(shadows = ShadowAnalytics.class)
    public void adsForFreeUser() {
        // Queued native ads go out one per request: Splash takes this one, so Home gets none and
        // shows its offline row instead.
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Head", "Body", "Go", null, null, null, null, null, false));
        InterstitialAd.queueAdForTest();
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals("Head", ((TextView) splash.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, shown(splash, R.id.off_line_row));
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals(View.VISIBLE, shown(home, R.id.off_line_row));
        assertEquals(View.GONE, shown(home, R.id.adFrame));
        home.myCompassLayout.performClick();
        // Right after the click the queued interstitial is showing, so no activity has started
        // yet; once idle runs, the ad's close callback starts MainActivity.
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AdView.queueBannerForTest();
        MainActivity main = start(MainActivity.class, next);
        // The banner is added to fb_head only after it loads, so finding it at child 0 shows the
        // queued banner arrived.
        assertTrue(((ViewGroup) main.findViewById(R.id.fb_head)).getChildAt(0) instanceof AdView);
        assertEquals("COMPASS_MAIN ", ShadowAnalytics.events.toString());
    }

    // A premium user sees no ad block (neither ad nor offline row), interstitial or banner;
    // a purchase restored on Home hides the ads already loaded there and in the exit dialog.
    @Test
    public void nothingForPremium() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setAppPurchased(true);
        c_2.grantPurchaseForTest(AdHelper.appPackage, true);
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Exit", null, null, null, null, null, null, null, false));
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Home", null, null, null, null, null, null, null, false));
        // This first Home start still loads both ads, since each block holds an ad_headline
        // afterwards; the restored purchase then hides adFrame in both blocks.
        HomeActivity restored = start(HomeActivity.class, null);
        // Opens the exit dialog so that exitView can be checked as well.
        restored.onBackPressed();
        for (View block : new View[]{restored.findViewById(R.id.off_line_head), restored.exitView}) {
            assertNotNull(block.findViewById(R.id.ad_headline));
            assertFalse(block.findViewById(R.id.adFrame).isShown());
        }
        // Queued only to show that, with the purchase known, none of them reaches a screen.
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Head", null, null, null, null, null, null, null, false));
        InterstitialAd.queueAdForTest();
        AdView.queueBannerForTest();
        assertFalse(start(SplashActivity.class, null).findViewById(R.id.off_line_row).isShown());
        HomeActivity home = start(HomeActivity.class, null);
        home.onBackPressed();
        assertFalse(home.findViewById(R.id.off_line_row).isShown());
        assertFalse(home.exitView.findViewById(R.id.off_line_row).isShown());
        home.exitView.findViewById(R.id.exit_btn_no).performClick();
        // With no interstitial, the callback runs at once and MainActivity starts without idle,
        // unlike in the free-user test.
        home.myCompassLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        MainActivity main = start(MainActivity.class, next);
        assertEquals(View.GONE, shown(main, R.id.fb_head));
        // No children means the banner was never added to fb_head.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fb_head)).getChildCount());
        assertEquals(View.GONE, main.premiumLayout.getVisibility());
    }

    // populateNativeAd fills the assets an ad has and hides those it lacks.
    @Test
    public void nativeAdAssets() {
        Drawable icon = new ColorDrawable(Color.RED);
        // Full has every asset and Bare only a headline; Full is queued first and lands in the
        // exit dialog, Bare in Home's own adFrame.
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Full", "Body", "Install", icon, "$1", "Play", "Acme", 4.5, true));
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Bare", null, null, null, null, null, null, null, false));
        HomeActivity home = start(HomeActivity.class, null);
        View full = home.exitView.findViewById(R.id.adFrame), bare = home.findViewById(R.id.adFrame);
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_price, R.id.ad_store, R.id.ad_advertiser})
            text.append(((TextView) full.findViewById(id)).getText()).append(' ');
        assertEquals("Full Body Install $1 Play Acme ", text.toString());
        assertEquals("Bare", ((TextView) bare.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(4.5f, ((RatingBar) full.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertSame(icon, ((ImageView) full.findViewById(R.id.ad_app_icon)).getDrawable());
        // ad_headline is left out of this list because both ads have one.
        for (int id : new int[]{R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
            assertEquals(View.GONE, bare.findViewById(id).getVisibility());
        }
    }
}
