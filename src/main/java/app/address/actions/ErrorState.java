package app.address.actions;

/**
 * Base type for error states.
 */
public abstract class ErrorState {
}
