/*
 * Empty abstract supertype of AddressFormLoadingState; declares no fields or methods.
 */
package app.address.actions;

public abstract class AddressFormState {
}
