/*
 * Provides two distinct shared instances, PRIMARY and SECONDARY, of a subclass that adds no
 * members.
 */
package app.categories2;

public final class SyncPair extends ProfilingEndNotifier {
    public static final SyncPair PRIMARY = new SyncPair();
    public static final SyncPair SECONDARY = new SyncPair();

}
