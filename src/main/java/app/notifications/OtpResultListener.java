package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

/**
 * Builds the notification of a Marketing Cloud push for the store of countryCode: the message's
 * title and text on the SDK's default channel; a tap opens the message's url in the app, or the
 * app's start when the message has none.
 */
public final class OtpResultListener implements NotificationManager.NotificationBuilder {
    public final int kind;
    public final Context context;
    public final String countryCode;

    public OtpResultListener(int kind, Context context, String countryCode) {
        this.kind = kind;
        this.context = context;
        this.countryCode = countryCode;
    }

    @Override
    public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message) {
        String channelId = NotificationManager.createDefaultNotificationChannel(context);
        Intent intent;
        if (message.url() != null && !message.url().isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.url())).setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.title())
                .setContentText(message.alert())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, message.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }
}
