// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.FirebaseUserActions (not
// served): the client that records the user's actions, one per application.
package com.google.firebase.appindexing;

import android.content.Context;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }
}
