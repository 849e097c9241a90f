/*
 * Holds one shared INSTANCE of a CategoryScreenTracker subclass that adds no members.
 */
package app.categories2;

public final class NoOpSync extends CategoryScreenTracker {
    public static final NoOpSync INSTANCE = new NoOpSync();

}
