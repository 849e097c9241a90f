/*
 * Stateless AddressFormState singleton; INSTANCE is the one instance created here.
 */
package app.address.actions;

public final class AddressFormLoadingState extends AddressFormState {
    public static final AddressFormLoadingState INSTANCE = new AddressFormLoadingState();
}
