/*
 * Opens the settings page of MainActivity and checks its GPS and screen-on switches, the help
 * link, the language picker and the premium purchase. The launch, reset, idle and res helpers come
 * from MainActivityTest through a static import. open() writes the secure LOCATION_MODE before
 * launching, reaches the page by clicking settingImage and finds the fragment by tag "f2".
 */
package app.compass.fragment;

import static android.provider.Settings.Secure.LOCATION_MODE;
import static com.ralrilix.free.digital.compass.forandroid.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;
import com.google.firebase.FirebaseApp;
import com.ralrilix.free.digital.compass.forandroid.HelpActivity;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    MainActivity a;

    /**
     * Shared reset from MainActivityTest, run before each test.
     */
    @Before public void setUp() { reset(); }
    @After public void tearDown() { FirebaseApp.clearInstancesForTest(); }

    SettingsFragment open(int locationMode) {
        // Written before launch, so the GPS switch state the test sees reflects this mode.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), LOCATION_MODE, locationMode);
        a = launch(new Intent());
        a.settingImage.performClick();
        idle();
        // Tag "f2" is also how BillingManagerTest finds this fragment after moving the pager to
        // page 2.
        return (SettingsFragment) a.getSupportFragmentManager().findFragmentByTag("f2");
    }

    // GPS switch (mode, store, location settings, refresh on return), screen-on, help, language.
    @Test public void settingsPage() {
        SettingsFragment f = open(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(f.gpsSwitch.isChecked());
        // Turning the switch off stores GpsON false and opens the system location settings.
        f.gpsSwitch.performClick();
        assertFalse(AppPreferences.preferences.getBoolean("GpsON", true));
        Intent location = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());
        // After the settings screen returns cancelled, the switch shows checked again because the
        // secure mode is still high accuracy, and nothing else is launched.
        shadowOf(a).receiveResult(location, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(f.gpsSwitch.isChecked());
        assertNull(shadowOf(a).getNextStartedActivity());

        f.screenOnSwitch.performClick();
        assertTrue(AppPreferences.getInstance(a).isScreenOn());
        assertTrue(a.drawerContainer.getKeepScreenOn());

        f.getView().findViewById(R.id.help_layout).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        f.languageLayout.performClick();
        RecyclerView list = f.languageRecycler;
        // Measuring and laying out creates view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        // Picking position 1 stores that language's code, name and flag and sets the new flag to
        // 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppPreferences prefs = AppPreferences.getInstance(a);
        assertEquals(AdHelper.languages.get(1).getCode(), prefs.getLanguage());
        assertEquals(AdHelper.languages.get(1).getName(), prefs.getName());
        assertEquals(1, prefs.getNewFlag());
        assertEquals(AdHelper.languages.get(1).getFlagResource(), res(f.languageFlag));
        // The activity finishes with RESULT_OK and isLangChange true.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isLangChange", false));
        assertTrue(a.isFinishing());
    }

    // With location off the GPS switch shows off.
    @Test public void gpsSwitchOffWhenLocationOff() {
        assertFalse(open(Settings.Secure.LOCATION_MODE_OFF).gpsSwitch.isChecked());
    }

    // The premium button buys remove-ads; the purchase hides it and restarts the main screen.
    @Test public void premiumButtonBuysAndUnlocks() {
        SettingsFragment f = open(Settings.Secure.LOCATION_MODE_OFF);
        // Premium is offered here because no purchase is stored after reset().
        assertEquals(View.VISIBLE, f.premiumLayout.getVisibility());
        c.a.a.a.c_2.completeNextFlowForTest(true);
        f.premiumLayout.performClick();
        idle();
        assertEquals(View.GONE, f.premiumLayout.getVisibility());
        assertTrue(AdHelper.adLoaded);
        assertTrue(AppPreferences.getInstance(a).isAppPurchased());
        // Unlocking starts a new MainActivity and finishes the current one.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
