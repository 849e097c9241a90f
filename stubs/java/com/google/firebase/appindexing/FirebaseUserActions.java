// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.FirebaseUserActions (not
// served): the client that records the user's actions, one per application.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    /** Marks the start of the user's action; nothing is indexed here. */
    public Task<Void> start(Action action) {
        return Tasks.forResult(null);
    }

    /** Marks the end of the user's action; nothing is indexed here. */
    public Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
