/*
 * Drives the feedback screen through Robolectric: each test builds the activity with connectivity
 * set online or offline, clicks its check boxes and send button, then reads the email intent
 * wrapped in the chooser and the latest toast. The network state is set after setup, so it only
 * affects checks made later, such as the one on send. Because sent returns null when nothing was
 * started, a test can assert that a send was refused.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Online attaches a network with the INTERNET capability to the active network; offline
     * removes every network, so the send click sees no connection.
     */
    private FeedbackActivity screen(boolean online) {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (online) shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        else shadowOf(cm).clearAllNetworks();
        return a;
    }

    /**
     * Pops the next started activity, expects it to be a chooser wrapping an ACTION_SENDTO intent,
     * and returns that intent's body text. Popping means a second call sees the following start,
     * or null if there is none.
     */
    private String sent(FeedbackActivity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        if (chooser == null) return null;
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail.getStringExtra(Intent.EXTRA_TEXT);
    }

    // Ticked boxes build the message and send opens the email chooser with it.
    @Test
    public void ticksAndSends() {
        FeedbackActivity a = screen(true);
        a.checkBox2.performClick();
        a.checkBox1.performClick();
        a.sendButton.performClick();
        // Lines follow box number, not click order: box 2 is ticked before box 1, yet box 1's line
        // comes first.
        assertEquals("Too many ads\nThe compass is not accurate\n", sent(a));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Unticking rebuilds in box order; empty message refused; offline only warns.
    @Test
    public void untickEmptyAndOffline() {
        FeedbackActivity a = screen(false);
        a.checkBox3.performClick();
        a.checkBox4.performClick();
        a.checkBox1.performClick();
        a.checkBox4.performClick();
        // Trace: boxes 3, 4 and 1 ticked, then 4 unticked, leaves boxes 1 and 3, rebuilt in that
        // order.
        assertEquals("The compass is not accurate\nThe app is hard to use\n", a.messageField.getText().toString());
        a.checkBox1.performClick();
        a.checkBox3.performClick();
        // A field holding only spaces counts as empty once both boxes are unticked.
        a.messageField.setText("  ");
        a.sendButton.performClick();
        assertEquals("Nothing is checked", ShadowToast.getTextOfLatestToast());
        assertNull(sent(a));
        a.messageField.setText("hi");
        a.sendButton.performClick();
        // Offline only shows a warning; the assertion on the next line shows the mail is still
        // sent.
        assertEquals("Internet not connected", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", sent(a));
    }
}
