// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.messages.push.PushMessageManager (SDK not served): a Marketing Cloud
// push (its data carries _sid "SFMC") is shown as a notification built by the app's
// NotificationBuilder from the message's title, alert and open-direct url (_od); the push token is
// kept and sent nowhere.
package com.salesforce.marketingcloud.messages.push;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Map;

public final class PushMessageManager {
    private final Context context;
    private final MarketingCloudConfig config;
    private String pushToken;

    public PushMessageManager(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message) || config == null || config.notificationCustomizationOptions == null) {
            return false;
        }
        Map<String, String> data = message.getData();
        NotificationMessage notificationMessage = new NotificationMessage(data.get("title"), data.get("alert"), data.get("_od"));
        NotificationCompat.Builder builder = config.notificationCustomizationOptions.notificationBuilder
                .setupNotificationBuilder(context, notificationMessage);
        if (builder == null) {
            return false;
        }
        try {
            NotificationManagerCompat.from(context).notify(data.containsKey("_m") ? data.get("_m").hashCode() : notificationMessage.hashCode(), builder.build());
        } catch (SecurityException e) {
            return false;
        }
        return true;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }
}
