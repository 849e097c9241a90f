package app.address.actions;

/**
 * Base type for card form results.
 */
public abstract class CancelOrderCallback {
}
