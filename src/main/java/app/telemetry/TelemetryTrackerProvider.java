/*
 * Creates a TelemetryTracker on each get call from seven injected providers: the Firebase app, two
 * component providers, a profiling notifier, the remote config manager, an analytics tracker and
 * the session manager. Dependencies are resolved in constructor order at get time, not when this
 * provider is built.
 */
package app.telemetry;

import app.core.AnalyticsTracker;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import platform.FirebaseApp;

import profiling.ProfilingNotifier;

public final class TelemetryTrackerProvider implements inject.Provider {
    public final inject.Provider agentProvider;
    public final inject.Provider cacheProvider;
    public final inject.Provider mediaProvider;
    public final inject.Provider networkProvider;
    public final inject.Provider remoteConfigProvider;
    public final inject.Provider analyticsProvider;
    public final inject.Provider sessionManagerProvider;

    public TelemetryTrackerProvider(inject.Provider agentProvider, inject.Provider cacheProvider, inject.Provider mediaProvider, inject.Provider networkProvider, inject.Provider remoteConfigProvider, inject.Provider analyticsProvider, inject.Provider sessionManagerProvider) {
        this.agentProvider = agentProvider;
        this.cacheProvider = cacheProvider;
        this.mediaProvider = mediaProvider;
        this.networkProvider = networkProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        // Each cast assumes the matching provider yields that type; a wrong binding throws
        // ClassCastException here rather than at construction.
        FirebaseApp firebaseApp = (FirebaseApp) this.agentProvider.get();
        components.Provider cacheProvider = (components.Provider) this.cacheProvider.get();
        ProfilingNotifier profilingNotifier = (ProfilingNotifier) this.mediaProvider.get();
        components.Provider networkProvider = (components.Provider) this.networkProvider.get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.remoteConfigProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsProvider.get();
        SessionManager sessionManager = (SessionManager) this.sessionManagerProvider.get();
        // Arguments follow the TelemetryTracker constructor order, which matches the field order,
        // and a new tracker is built on every call.
        return new TelemetryTracker(firebaseApp, cacheProvider, profilingNotifier, networkProvider, remoteConfigManager, analyticsTracker, sessionManager);
    }
}
