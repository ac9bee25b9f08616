/*
 * Exercises BillingManager through HomeActivity, SettingsFragment and a manager built directly on
 * a FeedbackActivity host. The direct manager's listener appends each callback to a string log, so
 * the tests can check both which callbacks fire and their order. Static calls on c_2 prepare each
 * case before the action they affect. AppState.reset() runs before and after every test.
 */
package app.compass.ui;

import static org.junit.Assert.*;
import static com.ralrilix.free.digital.compass.forandroid.AppState.idle;
import static com.ralrilix.free.digital.compass.forandroid.AppState.start;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.compass.ads.AdHelper;
import app.compass.fragment.SettingsFragment;
import app.prefs.AppPreferences;
import c.a.a.a.c_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.FirebaseApp;
import com.ralrilix.free.digital.compass.forandroid.Activities.HomeActivity;
import com.ralrilix.free.digital.compass.forandroid.AppState;
import com.ralrilix.free.digital.compass.forandroid.FeedbackActivity;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    @Before
    public void reset() {
        AppState.reset();
    }

    @After
    public void tearDown() {
        // Run again after the test so purchase state and AdHelper.adLoaded do not reach the next
        // test class.
        reset();
        FirebaseApp.clearInstancesForTest();
    }

    // Home's remove-ads button buys the product (cancel keeps ads), and the next start restores it.
    @Test
    public void homeBuysAndRestores() {
        HomeActivity home = start(HomeActivity.class, null);
        // A first click without any flow prepared leaves the button visible and nothing purchased.
        home.removeAdImage.performClick();
        idle();
        assertEquals(View.VISIBLE, home.removeAdImage.getVisibility());
        assertFalse(AppPreferences.getInstance(home).isAppPurchased());
        c_2.completeNextFlowForTest(false);
        home.removeAdImage.performClick();
        idle();
        assertEquals(View.GONE, home.removeAdImage.getVisibility());
        assertTrue(AppPreferences.getInstance(home).isAppPurchased() && AdHelper.adLoaded);
        // adLoaded is cleared and a fresh HomeActivity is started, so a hidden button and adLoaded
        // true show the purchase was restored on start.
        AdHelper.adLoaded = false;
        assertEquals(View.GONE, start(HomeActivity.class, null).removeAdImage.getVisibility());
        assertTrue(AdHelper.adLoaded);
    }

    /**
     * FeedbackActivity only hosts the manager. Each callback writes a token with a trailing space,
     * and idle() lets the start-up callbacks run before the log is read.
     */
    private static BillingManager manager(StringBuilder log) {
        FeedbackActivity host = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        BillingManager m = new BillingManager(host, new BillingManager.BillingListener() {
            public void onPremiumRevoked() { log.append("revoked "); }
            public void onPurchased(Purchase p) { log.append("bought ").append(p.e()).append(' '); }
            public void onSkuDetailsLoaded(Map<String, SkuDetails> map) { log.append("details ").append(map.keySet()).append(' '); }
        });
        idle();
        return m;
    }

    // Revoke first; other products ignored; unacknowledged acknowledged; acknowledged restored.
    @Test
    public void revokeAcknowledgeRestoreIgnore() {
        String pkg = AdHelper.appPackage;
        // Two purchases are granted before any manager exists: one for another product and one for
        // AdHelper.appPackage.
        c_2.grantPurchaseForTest("other.product", true);
        c_2.grantPurchaseForTest(pkg, false);
        StringBuilder log = new StringBuilder();
        BillingManager m = manager(log);
        AppPreferences prefs = AppPreferences.getInstance(m.activity);
        // First manager: revoked comes first, then the details map with only the app's product,
        // then bought; the other product never appears and purchase is still not stored.
        assertEquals("revoked details [" + pkg + "] bought " + pkg + " ", log.toString());
        assertFalse(prefs.isAppPurchased());
        log.setLength(0);
        m = manager(log);
        // A second manager logs bought before details, and only now is the purchase stored.
        assertEquals("revoked bought " + pkg + " details [" + pkg + "] ", log.toString());
        assertTrue(prefs.isAppPurchased());
        log.setLength(0);
        // Handling a purchase built with these arguments produces no callback at all.
        m.handlePurchase(new Purchase(pkg, "not-owned", false));
        idle();
        assertEquals("", log.toString());
        // After endConnection the manager reports not ready.
        m.endConnection();
        assertFalse(m.isReady());
    }

    // An acknowledged purchase from the settings page unlocks at once and restarts MainActivity.
    @Test
    public void settingsBuys() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 of the pager holds the settings fragment tagged "f2".
        main.viewPager.setCurrentItem(2, false);
        idle();
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        assertEquals(View.VISIBLE, settings.premiumLayout.getVisibility());
        c_2.completeNextFlowForTest(true);
        settings.premiumLayout.performClick();
        idle();
        assertEquals(View.GONE, settings.premiumLayout.getVisibility());
        assertTrue(AppPreferences.getInstance(main).isAppPurchased() && main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
