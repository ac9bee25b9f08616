/*
 * Turns incoming data messages into custom notifications that promote another app, and subscribes
 * the device to a fixed topic when a new token arrives. onMessageReceived skips empty payloads and
 * messages whose app_url names an installed, enabled package, and posts the rest to the main
 * thread. There, showNotification builds a RemoteViews layout from the title, short_desc and
 * long_desc_ fields and posts it under the next notificationId. Picasso then loads the icon and
 * feature images into that same notification. The messageData field carries the payload between
 * the two steps, which is why the posted runnable sets it again before building.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shared by all instances and incremented before each post, so every message gets a new
     * notification id. Picasso reads the current value afterwards to update that same
     * notification.
     */
    public static int notificationId = 0;
    public Map<String, String> messageData;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();
        messageData = data;
        if (!messageData.isEmpty()) {
            try {
                // Drops the first 46 characters of app_url and treats the rest as a package name.
                // A missing app_url or a shorter string throws, and the catch below drops the
                // message silently.
                boolean installed = isAppInstalled(messageData.get("app_url").substring(46), this);
                if (!installed) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Each message shows its own data, even when a later one has arrived.
                            messageData = data;
                            showNotification();
                        }
                    });
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when the package exists and is enabled, so a disabled install counts as
     * not installed and still gets the notification.
     */
    public final boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            app_installed = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public final void showNotification() {
        // Tapping the notification opens app_url with ACTION_VIEW.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(messageData.get("app_url"))),
                PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews customNotificationView = new RemoteViews(getPackageName(), R.layout.custom_notification);

        String content = messageData.get("long_desc_");

        customNotificationView.setTextViewText(R.id.tv_title, messageData.get("title"));
        customNotificationView.setTextViewText(R.id.tv_short_desc, messageData.get("short_desc"));
        customNotificationView.setTextViewText(R.id.tv_long_desc,content);

        // The long-description row is hidden when that field is missing or empty, so the layout
        // collapses instead of showing a blank line.
        if (content!=null&&!content.isEmpty()) {
            customNotificationView.setViewVisibility(R.id.tv_long_desc, View.VISIBLE);
        }else {
            customNotificationView.setViewVisibility(R.id.tv_long_desc, View.GONE);
        }

        // The channel id matches the one created below. On API 26 and later, the channel must
        // exist before the notification can show, and creating it again with the same id does not
        // add a duplicate.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Vocab App");
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_ad_small);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setCustomContentView(customNotificationView);
        notificationBuilder.setCustomBigContentView(customNotificationView);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id of the channel.
                String id = "Vocab App";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel mChannel;
                mChannel = new NotificationChannel(id, id, importance);
                notificationManager.createNotificationChannel(mChannel);
            }

            notificationManager.notify(++notificationId, notificationBuilder.build());

        }

        // Each load posts the notification again under the same id when its image arrives, filling
        // the icon and feature views after the text version is already showing.
        Picasso.get().load(messageData.get("icon")).into(customNotificationView, R.id.iv_icon,notificationId,notificationBuilder.build());
        Picasso.get().load(messageData.get("feature")).into(customNotificationView, R.id.iv_feature,notificationId,notificationBuilder.build());

        return;
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        try {
            String id = FirebaseInstanceId.getInstance().getId();
                // Subscribes only when the instance id is non-empty, and any exception is ignored
                // so token refresh never fails.
                if (!FirebaseInstanceId.getInstance().getId().isEmpty()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("topic_RalriLix");
                }
        } catch (Exception ignored) {

        }
    }
}
