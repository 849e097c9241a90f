// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: it keeps the user id, the app's build and version, the log lines, the non-fatal
// exceptions and the uncaught crashes that crash reports would carry, in memory, and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;
    private volatile String buildId;
    private volatile String displayVersion;
    private final List<Throwable> crashes = new ArrayList<>();
    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> nonFatals = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Start-up: keeps the app's build and version, and records each uncaught crash before handing
     * it on to the handler that was installed before.
     */
    public static FirebaseCrashlytics init(String buildId, String displayVersion) {
        INSTANCE.buildId = buildId;
        INSTANCE.displayVersion = displayVersion;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            synchronized (INSTANCE) {
                INSTANCE.crashes.add(throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        return INSTANCE;
    }

    /** Crashlytics keeps at most 1024 characters of the id. */
    public void setUserId(String identifier) {
        this.userId = identifier == null ? null
                : identifier.length() > 1024 ? identifier.substring(0, 1024) : identifier;
    }

    public synchronized void log(String message) {
        logLines.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            nonFatals.add(throwable);
        }
    }
}
