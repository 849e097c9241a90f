// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: it keeps the user id that crash reports would carry, and sends nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Crashlytics keeps at most 1024 characters of the id. */
    public void setUserId(String identifier) {
        this.userId = identifier == null ? null
                : identifier.length() > 1024 ? identifier.substring(0, 1024) : identifier;
    }
}
