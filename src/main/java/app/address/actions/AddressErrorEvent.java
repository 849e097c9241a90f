package app.address.actions;

/**
 * Three events of the address form, each told apart only by reference: a failed request, a
 * request in progress, and a post code that must be typed first.
 */
public final class AddressErrorEvent extends AddressErrorBase {
    public static final AddressErrorEvent RequestError = new AddressErrorEvent();
    public static final AddressErrorEvent Loading = new AddressErrorEvent();
    public static final AddressErrorEvent PostCodeRequired = new AddressErrorEvent();
}
