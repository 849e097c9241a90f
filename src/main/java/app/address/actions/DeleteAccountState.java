package app.address.actions;

/**
 * Base type for delete-account states.
 */
public abstract class DeleteAccountState {
}
