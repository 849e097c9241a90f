package app.address.actions;

/**
 * Base type for address list states.
 */
public abstract class AddressesState {
}
