package app.address.actions;

/**
 * Base type for change-password states.
 */
public abstract class ChangePasswordState {
}
