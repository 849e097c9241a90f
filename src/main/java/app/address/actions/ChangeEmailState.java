package app.address.actions;

/**
 * Base type for change-email states.
 */
public abstract class ChangeEmailState {
}
