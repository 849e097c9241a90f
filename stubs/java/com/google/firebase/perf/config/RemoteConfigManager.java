// Stand-in for Firebase Performance's com.google.firebase.perf.config.RemoteConfigManager
// (Firebase is not served): one per process; keeps the outcome of the last remote config fetch.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private volatile Boolean lastActivated;
    private volatile Exception lastFailure;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /** A fetch finished: whether its values were activated. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastActivated = activated;
        manager.lastFailure = null;
    }

    /** A fetch failed. */
    public static void b(RemoteConfigManager manager, Exception exception) {
        manager.lastFailure = exception;
    }
}
