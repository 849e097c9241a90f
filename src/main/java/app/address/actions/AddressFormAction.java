package app.address.actions;

/**
 * Base type for address form actions.
 */
public abstract class AddressFormAction {
}
