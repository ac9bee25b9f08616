/*
 * Checks the style picker opened from styleImageBottom. A tap stores preferences, moves the
 * highlight and returns the pager to the compass page with the chosen dial. An interstitial ad is
 * shown on the second tap. Highlight and dial survive an activity recreate. styles() must be
 * called again after each tap because the tap leaves the picker.
 */
package app.compass.fragment;

import static com.ralrilix.free.digital.compass.forandroid.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.InterstitialAdManager;
import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StyleFragmentTest {
    @Before public void setUp() { reset(); }
    @After public void tearDown() { FirebaseApp.clearInstancesForTest(); }

    /**
     * Clicking and then idling shows the picker and returns its RecyclerView, whose holders the
     * tests then click.
     */
    static RecyclerView styles(MainActivity a) {
        a.styleImageBottom.performClick();
        idle();
        return a.findViewById(R.id.recycler_view);
    }

    /**
     * Gives the background resource of a row's style button: btn_style_1 on the highlighted row
     * and btn_style_2 on the others, as the tests expect.
     */
    static int button(RecyclerView rv, int position) {
        return shadowOf(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_style_1)
                .getBackground()).getCreatedFromResId();
    }

    static int dial(MainActivity a) { return res(a.compassFragment.dialImage); }

    // A tap stores image and button, highlights the style and shows the compass page with its dial.
    @Test public void tapStoresHighlightsAndShowsCompassWithNewDial() {
        MainActivity a = launch(new Intent());
        RecyclerView rv = styles(a);
        assertEquals(AdHelper.compassStyles.size(), rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppPreferences prefs = AppPreferences.getInstance(a);
        // For position 2 the stored image is 2 and the stored button is 3.
        assertEquals(2, prefs.getCompassImage());
        assertEquals(3, prefs.getButton());
        // Page 0 is the compass page; the dial check below reads compassFragment directly.
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(AdHelper.compassStyles.get(2).getImageResource(), dial(a));
        rv = styles(a);
        assertEquals(R.drawable.btn_style_1, button(rv, 2));
        assertEquals(R.drawable.btn_style_2, button(rv, 0));
    }

    // The interstitial runs on every 2nd tap (showAdEvery), the compass page follows it.
    @Test public void everySecondTapShowsInterstitialFirst() {
        // One ad is queued and preloaded before launch, so an interstitial is ready when the
        // second tap comes.
        InterstitialAd.queueAdForTest();
        InterstitialAdManager.getInstance().preload(RuntimeEnvironment.getApplication());
        MainActivity a = launch(new Intent());
        for (int tap = 1; tap <= 3; tap++) {
            styles(a).findViewHolderForAdapterPosition(tap).itemView.performClick();
            // Before idling, tap 2 leaves the pager on page 1 while the ad runs; after idling
            // every tap, including that one, ends on page 0.
            assertEquals(tap == 2 ? 1 : 0, a.viewPager.getCurrentItem());
            idle();
            assertEquals(0, a.viewPager.getCurrentItem());
            assertEquals(AdHelper.compassStyles.get(tap).getImageResource(), dial(a));
        }
    }

    // After a rebuild the highlight and the dial come from the stored position.
    @Test public void highlightRestoredAfterRebuild() {
        // setup() runs the full lifecycle; recreate() then rebuilds the activity, so the highlight
        // and dial checked afterwards must come from stored preferences.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        styles(c.get()).findViewHolderForAdapterPosition(3).itemView.performClick();
        MainActivity a = c.recreate().get();
        idle();
        assertEquals(AdHelper.compassStyles.get(3).getImageResource(), dial(a));
        RecyclerView rv = styles(a);
        assertEquals(R.drawable.btn_style_1, button(rv, 3));
        assertEquals(R.drawable.btn_style_2, button(rv, 0));
    }
}
