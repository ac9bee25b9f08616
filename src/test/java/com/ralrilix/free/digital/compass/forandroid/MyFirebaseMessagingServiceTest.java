/*
 * Feeds data messages to the messaging service and inspects what NotificationManager holds.
 * receive builds a RemoteMessage from key and value pairs, delivers it, idles, and returns every
 * notification posted so far. Images load asynchronously, so shown polls, advancing the looper and
 * sleeping in real time, and re-inflates the notification's remote view until both image views
 * have drawables. The token test clears the cached topic store and re-initializes FirebaseApp so
 * the subscription is written afresh to this context's preferences.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static final String URL = "https://play.google.com/store/apps/details?id=";
    private static final String PKG = "com.ralrilix.free.digital.compass.forandroid";
    /**
     * Image URIs are built by appending a drawable id, so they point at the app's own drawables.
     */
    private static final String IMG = "android.resource://" + PKG + "/";
    private MyFirebaseMessagingService s;

    @Before
    public void setUp() {
        // Picasso initialises itself from this provider, registered under the package name plus
        // ".com.squareup.picasso" before the service runs.
        Robolectric.setupContentProvider(PicassoProvider.class, PKG + ".com.squareup.picasso");
        s = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Arguments are read as key, value pairs; an odd count makes the last key read past the array
     * end.
     */
    private List<Notification> receive(String... kv) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("to");
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        s.onMessageReceived(b.build());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(s.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean hasImage(View v, int id) {
        return ((ImageView) v.findViewById(id)).getDrawable() != null;
    }

    private View shown() throws InterruptedException {
        View v = null;
        // Stops once both images are present or after 200 tries, about 10 s of looper time and 4 s
        // of real time, so it may return a view still missing images.
        for (int i = 0; i < 200 && (v == null || !hasImage(v, R.id.iv_icon) || !hasImage(v, R.id.iv_feature)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Notification n = shadowOf(s.getSystemService(NotificationManager.class)).getNotification(MyFirebaseMessagingService.notificationId);
            // contentView is a RemoteViews; apply inflates it into a fresh FrameLayout parent so
            // its widgets can be read.
            v = n.contentView.apply(s, new FrameLayout(s));
        }
        return v;
    }

    // A message for an app not installed posts the custom notification; a tap opens app_url.
    @Test
    public void postsNotificationForMissingApp() throws Exception {
        List<Notification> posted = receive("app_url", URL + "com.example.other", "title", "T", "short_desc", "S",
                "long_desc_", "L", "icon", IMG + R.drawable.english, "feature", IMG + R.drawable.arabic);
        assertEquals(1, posted.size());
        View v = shown();
        assertTrue(hasImage(v, R.id.iv_icon) && hasImage(v, R.id.iv_feature));
        assertEquals("T S L", text(v, R.id.tv_title) + " " + text(v, R.id.tv_short_desc) + " " + text(v, R.id.tv_long_desc));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(URL + "com.example.other", tap.getDataString());
    }

    // No notification for an installed app or without app_url; no long text hides its row.
    @Test
    public void skipsInstalledOrMissingUrl() throws Exception {
        // Every receive returns all notifications so far: two zero counts show nothing was posted,
        // and the later count of 1 is the only one.
        assertEquals(0, receive("app_url", URL + PKG, "title", "T").size());
        assertEquals(0, receive("title", "T").size());
        String img = IMG + R.drawable.english;
        assertEquals(1, receive("app_url", URL + "com.example.other", "icon", img, "feature", img).size());
        assertEquals(View.GONE, shown().findViewById(R.id.tv_long_desc).getVisibility());
    }

    // A new token subscribes the topic.
    @Test
    public void newTokenSubscribesTopic() throws Exception {
        // The static weak reference is cleared by reflection so the topics store is rebuilt for
        // this test's context and not reused from an earlier one.
        Field store = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference");
        store.setAccessible(true);
        store.set(null, null);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(s);
        s.onNewToken("tok");
        String queue = "";
        // Polls up to 200 times, 50 ms apart, for the subscribe entry to appear in the stored
        // queue; the assertion prints the queue if it never does.
        for (int i = 0; i < 200 && !queue.contains("S!topic_RalriLix"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            queue = s.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
        }
        assertTrue(queue, queue.contains("S!topic_RalriLix"));
    }
}
