/*
 * Empty abstract supertype; AddressErrorEvent extends it with three reference-compared constants.
 */
package app.address.actions;

public abstract class AddressErrorBase {
}
