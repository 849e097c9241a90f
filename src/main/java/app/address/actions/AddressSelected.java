/*
 * Stateless AddressState subclass exposed as the single shared INSTANCE constant.
 */
package app.address.actions;

public final class AddressSelected extends AddressState {
    public static final AddressSelected INSTANCE = new AddressSelected();
}
