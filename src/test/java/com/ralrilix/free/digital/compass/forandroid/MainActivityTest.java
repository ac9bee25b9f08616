/*
 * Tests the compass screen: its three-page ViewPager with header title, header icon and bottom
 * bar, the drawer rows, banner, premium button and the compass extra. reset adds accelerometer and
 * magnetic field sensors and grants location and camera permission before each test, besides
 * clearing the shared app state. checkPage holds the rule that the selected page's bottom icon is
 * hidden while its mark is shown, and the other two pages show the reverse. resolvable registers a
 * handler for one exact intent so the drawer's store and share intents can start.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.compass.ads.AdHelper;
import app.compass.ui.WeatherClient;
import app.prefs.AppPreferences;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both arrays are indexed by page: 0 compass, 1 style, 2 setting.
     */
    static final int[] TITLES = {R.string.Compass, R.string.Style, R.string.Setting};
    static final int[] ICONS = {R.drawable.icon_compass, R.drawable.style_icon, R.drawable.setting_icon};

    @Before public void setUp() { reset(); }
    @After public void tearDown() { FirebaseApp.clearInstancesForTest(); }

    public static void reset() {
        AppState.reset();
        // Cleared together with the app state so no weather client survives from an earlier test.
        WeatherClient.client = null;
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(SensorManager.class);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * setup runs create, start and resume; idling then runs whatever the activity posted to the
     * main looper.
     */
    public static MainActivity launch(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return a;
    }

    public static void idle() { shadowOf(getMainLooper()).idle(); }

    /**
     * Returns the resource id the view's drawable was created from.
     */
    public static int res(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }

    /**
     * For page 1, for example: the style title and icon in the header, the style bottom image
     * INVISIBLE with styleRecLayout VISIBLE, and the compass and setting pairs the other way
     * round.
     */
    static void checkPage(MainActivity a, int page) {
        assertEquals(page, a.viewPager.getCurrentItem());
        assertEquals(a.getString(TITLES[page]), a.titleText.getText().toString());
        assertEquals(ICONS[page], res(a.compassImage));
        ImageView[] bottom = {a.compassBottom, a.styleImageBottom, a.settingImage};
        android.view.View[] marks = {a.compassRecLayout, a.styleRecLayout, a.settingRecLayout};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? INVISIBLE : VISIBLE, bottom[i].getVisibility());
            assertEquals(i == page ? VISIBLE : INVISIBLE, marks[i].getVisibility());
        }
    }

    /**
     * Adds a resolve entry for this exact intent and returns the same intent so the caller can
     * compare its data with what is started.
     */
    static Intent resolvable(Intent intent) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "store";
        ri.activityInfo.name = "store.A";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, ri);
        return intent;
    }

    // Pages, bottom bar, header, drawer rows, banner, premium, keep-screen-on, compass mode extra.
    @Test public void mainScreenPagesDrawerAndAds() {
        // Stored before launch; the drawer container's keep-screen-on flag checked below reflects
        // it.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setScreenOn(true);
        AdView.queueBannerForTest();
        MainActivity a = launch(new Intent().putExtra("compass", 3));
        RelativeLayout banner = a.findViewById(R.id.fb_head);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(VISIBLE, a.premiumLayout.getVisibility());
        assertTrue(a.drawerContainer.getKeepScreenOn());
        assertEquals(VISIBLE, a.findViewById(R.id.copy_suraface).getVisibility());
        checkPage(a, 0);
        // Clicks style, setting and compass in turn; after click i the page is (i + 1) % 3, giving
        // 1, 2 and 0.
        int[] buttons = {R.id.style_image_bottom, R.id.setting_image, R.id.compass_bottom};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            idle();
            checkPage(a, (i + 1) % 3);
        }

        a.drawerImage.performClick();
        // Opening the drawer animates; 30 steps of 16 ms, 480 ms in all, each followed by
        // computeScroll, drive the slide to its end.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            a.drawerLayout.computeScroll();
        }
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        String store = "https://play.google.com/store/apps/";
        Intent more = resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(store + "developer?id=Sample+Studio")));
        Intent review = resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(store + "details?id=" + a.getPackageName())));
        resolvable(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        int[] rows = {R.id.help_layout, R.id.layout_privacy, R.id.feedback_layout, R.id.help_image};
        Class<?>[] screens = {HelpActivity.class, PrivacyPolicyActivity.class, FeedbackActivity.class, HelpActivity.class};
        // The help image in the header opens the same help screen as the help row.
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        a.moreAppsLayout.performClick();
        assertEquals(more.getData(), shadowOf(a).getNextStartedActivity().getData());
        a.reviewsLayout.performClick();
        assertEquals(review.getData(), shadowOf(a).getNextStartedActivity().getData());
        a.shareLayout.performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(review.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Confirms those clicks started nothing beyond the intents already popped.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.homeImage.performClick();
        assertTrue(a.isFinishing());
    }

    // A swipe (page-change callback) keeps header icon, title and bottom bar in step.
    @Test public void swipingKeepsHeaderAndBottomBarInStep() {
        MainActivity a = launch(new Intent());
        for (int page : new int[] {2, 1, 0, 2}) {
            a.viewPager.setCurrentItem(page);
            idle();
            checkPage(a, page);
        }
    }

    // A premium user (stored purchase, owned) gets neither banner nor premium button.
    @Test public void premiumUserSeesNoBannerNorPremiumButton() {
        // The loaded flag plus an owned purchase for the app package make the user premium before
        // launch.
        AdHelper.adLoaded = true;
        c.a.a.a.c_2.grantPurchaseForTest(AdHelper.appPackage, true);
        AdView.queueBannerForTest();
        MainActivity a = launch(new Intent());
        RelativeLayout banner = a.findViewById(R.id.fb_head);
        assertEquals(GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(GONE, a.premiumLayout.getVisibility());
    }
}
