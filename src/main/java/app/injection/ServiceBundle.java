/*
 * Immutable holder for four service instances: a tracker, a session handle and two dispatchers.
 * The constructor fills them once, and ServiceProvider reads them field by field.
 */
package app.injection;

import ae.e_2;

import mc.g_2;

import zd.c_2;

/**
 * Holds the instances handed out by {@link ServiceProvider}.
 */
public final class ServiceBundle {
    public final e_2 sessionHandle;
    public final g_2 tracker;
    public final c_2 mainDispatcher;
    public final c_2 ioDispatcher;

    /**
     * The argument order (tracker, handle, main, io) differs from the field order, so callers must
     * pass the main dispatcher before the I/O one.
     */
    public ServiceBundle(g_2 tracker, e_2 handle, c_2 mainDispatcher, c_2 ioDispatcher) {
        this.tracker = tracker;
        this.sessionHandle = handle;
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
    }
}
