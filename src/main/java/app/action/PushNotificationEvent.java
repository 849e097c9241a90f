package app.action;

import android.net.Uri;

/**
 * Posted when a push notification is opened, with the link it carries.
 */
public final class PushNotificationEvent {
    public final Uri uri;

    public PushNotificationEvent(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return uri != null ? uri.toString() : null;
    }
}
