// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.notifications.NotificationManager (SDK not served): the builder
// hook, the SDK's default channel and its on/off switch for pushes.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.marketingcloud.default";

    private boolean enabled = true;

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }

    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return DEFAULT_CHANNEL_ID;
    }

    public boolean areNotificationsEnabled() { return enabled; }

    public void enableNotifications() { enabled = true; }

    public void disableNotifications() { enabled = false; }
}
