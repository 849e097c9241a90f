// Stands in for the events SDK's private logger state (the SDK keeps it private): the activate-app flag, the
// shared lock and the background timer executor.
package sdkinternal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class EventsLoggerImpl {
    private static final Object LOCK = new Object();
    public static boolean isActivateAppEventRequested;
    public static ScheduledThreadPoolExecutor backgroundExecutor;

    private EventsLoggerImpl() {
    }

    public static Object staticLock() {
        return LOCK;
    }

    public static ScheduledThreadPoolExecutor currentExecutor() {
        return backgroundExecutor;
    }
}
