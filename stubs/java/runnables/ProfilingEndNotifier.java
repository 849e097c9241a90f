// Stand-in for Crashlytics' step that sends or deletes the cached reports once the app has
// decided (Firebase is not served): there are no reports here, so it has nothing to do.
package runnables;

public final class ProfilingEndNotifier implements Runnable {
    public final Object owner;
    public final Boolean send;
    public final int kind;

    public ProfilingEndNotifier(Object owner, Boolean send, int kind) {
        this.owner = owner;
        this.send = send;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
