/*
 * Firebase messaging service whose token callback only forwards to the base class, so the app adds
 * no handling of its own for new tokens.
 */
package com.galnevik.android.objects.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaceInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

}
