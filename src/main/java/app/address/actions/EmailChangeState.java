package app.address.actions;

/**
 * Base type for change-email results.
 */
public abstract class EmailChangeState {
}
