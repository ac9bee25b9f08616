/*
 * Checks that the privacy policy screen opens full screen, loads the policy address in a WebView
 * with JavaScript on, and ties a progress dialog to loading: the chrome client's progress updates
 * it and the view client's page-finished callback dismisses it.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    // Full-screen policy page with a progress dialog until the page finishes.
    @Test
    public void showsPolicyWithProgressUntilFinished() {
        PrivacyPolicyActivity a = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Tested as a bit mask because other window flags may be set as well.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ShadowWebView web = shadowOf(a.webView);
        assertEquals("https://policy.example/home", web.getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertTrue(a.progressDialog.isShowing());
        // The callbacks are called by hand on the clients the activity registered, as the shadow
        // WebView loads no page.
        web.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressDialog.getProgress());
        web.getWebViewClient().onPageFinished(a.webView, "https://policy.example/home");
        assertFalse(a.progressDialog.isShowing());
    }
}
