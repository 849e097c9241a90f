package app.address.actions;

/**
 * Base type for change-password results.
 */
public abstract class PasswordChangeState {
}
