/*
 * Receives Firebase Cloud Messaging callbacks. Messages that carry a data payload go to the
 * DYPushNotifHandler singleton along with the application context. Each refreshed registration
 * token goes to DYApi when an instance exists.
 */
package com.weldevex.dypush;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApi;
import com.weldevex.dylogger.DYLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class DYFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DYLogger.d("DYFirebaseMessagingService: onMessageReceived");
        Map<String, String> data = remoteMessage.getData();
        // A message with an empty data map is only logged and raises nothing.
        if (data.size() > 0) {
            Context ctx = getApplicationContext();
            DYPushNotifHandler.getInstance().handlePushMessage(remoteMessage, ctx);
        }
    }


    @Override
    public void onNewToken(@NonNull String pushNotificationId) {
        super.onNewToken(pushNotificationId);
        DYLogger.d("DYFirebaseMessagingService: onNewToken: ", pushNotificationId);
        // If DYApi has no instance yet, the new token is only logged and is not stored.
        if(DYApi.getInstance() != null) {
            DYApi.getInstance().savePushNotificationId(pushNotificationId);
        }
    }
}
