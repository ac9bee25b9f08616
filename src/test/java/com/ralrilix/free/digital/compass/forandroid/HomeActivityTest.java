/*
 * Exercises the home screen: compass entries that start MainActivity for a result with request
 * code 200, the help, review, share and feedback rows, the language picker that restarts Home, the
 * exit dialog with its rating bar, and result handling. Each test starts and ends with
 * AppState.reset and the default Locale put back, because a language pick changes it. Native ads
 * and the interstitial are queued before the activity starts so it finds them when it loads. The
 * browser helper registers a handler for https views and text shares so the review and share
 * intents resolve.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static com.ralrilix.free.digital.compass.forandroid.AppState.idle;
import static com.ralrilix.free.digital.compass.forandroid.AppState.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ralrilix.free.digital.compass.forandroid.Activities.HomeActivity;

import java.util.Locale;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.ads.InterstitialAdManager;
import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Captured when the test instance is built, so reset can restore whatever locale a language
     * pick changed.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs both before and after each test, so ad queues, singletons and locale left by one test
     * cannot reach the next.
     */
    @Before
    @After
    public void reset() {
        AppState.reset();
        Locale.setDefault(locale);
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Registers one activity that accepts ACTION_VIEW on https and ACTION_SEND of text/plain, each
     * with CATEGORY_DEFAULT, which implicit intent resolution requires.
     */
    private static void browser(Activity a) {
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        ComponentName c = new ComponentName("browser", "browser.Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("https");
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        for (IntentFilter f : new IntentFilter[]{view, send}) {
            f.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(c, f);
        }
    }

    /**
     * Pops the next started activity and returns its explicit class name; it throws if nothing was
     * started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // The five compass entries (interstitial first), the rows and the home native ad.
    @Test
    public void homeOpensCompassesAndRows() {
        // Two native ads are queued; the frame check below expects the home screen to show the one
        // headed "Home ad".
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Exit ad", null, null, null, null, null, null, null, false));
        AdLoader.queueNativeAdForTest(new UnifiedNativeAd("Home ad", null, null, null, null, null, null, null, false));
        InterstitialAd.queueAdForTest();
        HomeActivity home = start(HomeActivity.class, null);
        // Preloads the interstitial into the shared manager so the first compass entry has an ad
        // to show.
        InterstitialAdManager.getInstance().preload(home);
        idle();
        LinearLayout frame = home.findViewById(R.id.adFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Home ad", ((TextView) frame.findViewById(R.id.ad_headline)).getText().toString());

        ShadowActivity sa = shadowOf(home);
        View[] entries = {home.myCompassLayout, home.digitalCompassLayout, home.telescopeCompassLayout,
                home.standardCompassLayout, home.cameraCompassLayout};
        for (int i = 0; i < 5; i++) {
            entries[i].performClick();
            // For the first entry nothing is started before idling, as the interstitial comes
            // first; after idling, entry i starts MainActivity with extra compass equal to i, so
            // the camera entry at index 4 sends 4.
            if (i == 0) assertNull(sa.peekNextStartedActivity());
            idle();
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            assertEquals(MainActivity.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(i, r.intent.getIntExtra("compass", -1));
            assertEquals(200, r.requestCode);
        }

        // Registered only now, just before the review and share clicks that need a handler.
        browser(home);
        home.helpLayout.performClick();
        assertEquals(HelpActivity.class.getName(), next(home));
        home.reviewsLayout.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                sa.getNextStartedActivity().getDataString());
        home.shareLayout.performClick();
        // Share starts a chooser; the wrapped intent carries the store link as its text.
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        home.feedbackLayout.performClick();
        assertEquals(FeedbackActivity.class.getName(), next(home));
    }

    // The list from AdHelper.languages; a pick stores it, restarts Home in that locale with its label.
    @Test
    public void languagePickRestartsHomeInThatLanguage() {
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals("Languages", home.languageName.getText().toString());
        home.languageLayout.performClick();
        assertEquals(View.VISIBLE, home.recyclerLayout.getVisibility());
        RecyclerView list = home.languageRecyclerView;
        assertEquals(AdHelper.languages.size(), list.getAdapter().getItemCount());
        // Measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 of AdHelper.languages is expected to be Arabic.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Arabic", ((TextView) row.findViewById(R.id.language_name)).getText().toString());
        row.performClick();

        AppPreferences prefs = AppPreferences.getInstance(home);
        assertEquals("ar", prefs.getLanguage());
        assertEquals("Arabic", prefs.getName());
        // The pick also stores a flag value of 1 alongside the code and name.
        assertEquals(1, prefs.getNewFlag());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Resets the qualifiers to English so the rebuilt Home has to apply the stored "ar" itself
        // instead of inheriting it.
        RuntimeEnvironment.setQualifiers("en");
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("ar", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Arabic", again.languageName.getText().toString());
        assertEquals(R.drawable.arabic, shadowOf(again.languageFlag.getDrawable()).getCreatedFromResId());
    }

    // Back closes the language overlay first, else shows the exit dialog; no dismisses, yes finishes.
    @Test
    public void backClosesOverlayThenExitDialog() {
        HomeActivity home = start(HomeActivity.class, null);
        // The flag icon opens the same language overlay as the language row.
        home.languageFlag.performClick();
        home.onBackPressed();
        assertEquals(View.GONE, home.recyclerLayout.getVisibility());
        // The exit dialog does not exist until a back press arrives with the overlay already
        // closed.
        assertNull(home.exitDialog);
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitView.findViewById(R.id.exit_btn_no).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The yes button id has a double underscore, matching the layout.
        home.exitView.findViewById(R.id.exit__btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    // A rating above 3 opens the store page, 3 or less thanks and finishes.
    @Test
    public void exitRatingBranches() {
        HomeActivity home = start(HomeActivity.class, null);
        browser(home);
        home.onBackPressed();
        RatingBar stars = home.exitView.findViewById(R.id.rating_bar);
        // The rating listener fires on each change, so one dialog can test both branches: 4 opens
        // the developer page and leaves the activity running.
        stars.setRating(4);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        stars.setRating(3);
        assertEquals("Thanks you for feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    // Only (200, OK, isLangChange true) restarts Home.
    @Test
    public void resultRestartsHomeOnlyOnLanguageChange() {
        HomeActivity home = start(HomeActivity.class, null);
        Intent changed = new Intent().putExtra("isLangChange", true);
        // Each of these four calls breaks one condition in turn: result code, request code,
        // missing data, flag false.
        home.onActivityResult(200, Activity.RESULT_CANCELED, changed);
        home.onActivityResult(201, Activity.RESULT_OK, changed);
        home.onActivityResult(200, Activity.RESULT_OK, null);
        home.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("isLangChange", false));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        home.onActivityResult(200, Activity.RESULT_OK, changed);
        assertEquals(HomeActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }
}
