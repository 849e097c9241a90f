package app.action;

import android.content.Intent;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles an intent that opened the app from a push notification: the open is posted as a
 * PushNotificationEvent with the link that the intent carries, for the trackers.
 */
public final class PushIntentHandler {

    /** Flags for the intents that a push opens. */
    public static int flags;

    private PushIntentHandler() {
    }

    public static void handle(Intent intent) {
        Uri uri = intent.getData();
        EventBus.getDefault().post(new PushNotificationEvent(uri));
    }
}
