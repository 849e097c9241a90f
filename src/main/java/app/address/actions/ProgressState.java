package app.address.actions;

/**
 * Base type for progress states.
 */
public abstract class ProgressState {
}
