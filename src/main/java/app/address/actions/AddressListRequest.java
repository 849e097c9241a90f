/*
 * Two AddressListBase constants with no fields, so FIRST and SECOND differ only by identity.
 */
package app.address.actions;

public final class AddressListRequest extends AddressListBase {
    public static final AddressListRequest FIRST = new AddressListRequest();
    public static final AddressListRequest SECOND = new AddressListRequest();
}
