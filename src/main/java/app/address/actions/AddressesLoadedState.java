/*
 * Two field-less AddressesLoadedState constants; no equals override, so they match by reference.
 */
package app.address.actions;

public final class AddressesLoadedState extends AddressesState {
    public static final AddressesLoadedState FIRST = new AddressesLoadedState();
    public static final AddressesLoadedState SECOND = new AddressesLoadedState();
}
