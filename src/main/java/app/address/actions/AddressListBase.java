/*
 * Empty abstract supertype that AddressListRequest extends; it defines nothing itself.
 */
package app.address.actions;

public abstract class AddressListBase {
}
