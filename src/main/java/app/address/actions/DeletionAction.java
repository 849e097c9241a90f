package app.address.actions;

/**
 * Base type for account deletion actions.
 */
public abstract class DeletionAction {
}
