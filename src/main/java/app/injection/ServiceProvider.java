/*
 * Serves one object per provider instance. The index fixed at construction picks either a field of
 * the shared ServiceBundle or a process-wide instance from a static accessor, and get() returns
 * that object on every call. Every returned value first goes through ng.a_2.y. Indexes 1 and 2
 * read the tracker and the session handle, and every index of 3 or more resolves to a dispatcher
 * through getDispatcher.
 */
package app.injection;

import ae.e_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import mc.g_2;

import zd.c_2;

/**
 * Hands out one of the bundle's instances, chosen by index.
 */
public final class ServiceProvider implements yt.a_2 {
    public final ServiceBundle components;
    public final int providerIndex;

    public ServiceProvider(ServiceBundle components, int providerIndex) {
        this.providerIndex = providerIndex;
        this.components = components;
    }

    @Override
    public final Object get() {
        // The index is checked on each call rather than once, so one instance always returns the
        // same kind of object.
        switch (providerIndex) {
            case 0: {
                // Indexes 0, 4 and 5 ignore the bundle and read static accessors, so their results
                // do not depend on how the bundle was built.
                je.a_2 configInstance = je.a_2.e();
                ng.a_2.y(configInstance);
                return configInstance;
            }
            case 1: {
                g_2 tracker = components.tracker;
                ng.a_2.y(tracker);
                return tracker;
            }
            case 2: {
                e_2 sessionHandle = components.sessionHandle;
                ng.a_2.y(sessionHandle);
                return sessionHandle;
            }
            case 3: return getDispatcher();
            case 4: {
                RemoteConfigManager configManager = RemoteConfigManager.getInstance();
                ng.a_2.y(configManager);
                return configManager;
            }
            case 5: {
                SessionManager sessionManager = SessionManager.getInstance();
                ng.a_2.y(sessionManager);
                return sessionManager;
            }
            // Any index outside 0 to 5, including a negative one, lands here and receives the I/O
            // dispatcher.
            default: return getDispatcher();
        }
    }

    private c_2 getDispatcher() {
        c_2 dispatcher;
        // Only index 3 maps to the main dispatcher. get() routes index 3 and every unmatched index
        // here, so the default branch serves all the I/O cases.
        switch (providerIndex) {
            case 3:
                dispatcher = components.mainDispatcher;
                break;
            default:
                dispatcher = components.ioDispatcher;
                break;
        }
        ng.a_2.y(dispatcher);
        return dispatcher;
    }
}
