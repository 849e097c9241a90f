package app.measurement;

/**
 * Supplies one value (a measurement flag) on each call.
 */
public interface ValueSupplier {
    Object get();
}
