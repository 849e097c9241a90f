/*
 * Handles Firebase Cloud Messaging callbacks. Pushes that Marketing Cloud recognises as its own
 * are passed to that SDK once it is available. Each new registration token is written to encrypted
 * shared preferences under pushTokenApp. Any exception while storing the token is caught and
 * dropped, leaving the earlier stored value in place.
 */
package com.galnevik.android.objects.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import app.crypto.KeyEncryptionScheme;
import app.crypto.MasterKeyProvider;
import app.crypto.SecurePreferences;
import app.crypto.ValueEncryptionScheme;
import app.favorites.collection.CheckoutFragmentHolder;


public class TrackingMessagingService extends FirebaseMessagingService {
    public static final int defaultValue = 0;

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            // requestSdk runs the given callback object once the Marketing Cloud SDK is ready, and
            // the message travels inside that object.
            MarketingCloudSdk.requestSdk(new CheckoutFragmentHolder(0, remoteMessage));
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String str) {
        super.onNewToken(str);
        Context applicationContext = getApplicationContext();
        try {
            SharedPreferences preferences;
            try {
                // Keys are encrypted with AES-256 SIV and values with AES-256 GCM under a master
                // key fetched or created on demand; if any step throws, preferences stay null and
                // nothing is written.
                preferences = SecurePreferences.create(MasterKeyProvider.getOrCreate(MasterKeyProvider.DEFAULT_SPEC), applicationContext, KeyEncryptionScheme.AES256_SIV, ValueEncryptionScheme.AES256_GCM);
            } catch (Exception e2) {
                e2.getLocalizedMessage();
                preferences = null;
            }
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                // True for any non-null token, so a null token is skipped while the editor still
                // applies.
                if (str instanceof String) {
                    editor.putString("pushTokenApp", str);
                }
                // apply writes asynchronously, so onNewToken returns without waiting for the disk.
                editor.apply();
            }
        } catch (Exception e4) {
            e4.getLocalizedMessage();
        }
    }
}
