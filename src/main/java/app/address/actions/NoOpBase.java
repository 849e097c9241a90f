package app.address.actions;

/**
 * Base type for the no-op states.
 */
public abstract class NoOpBase {
}
