package app.address.actions;

/**
 * Base type for address list actions.
 */
public abstract class AddressAction {
}
