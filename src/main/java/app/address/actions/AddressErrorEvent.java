package app.address.actions;

/**
 * Three address error events, each told apart only by reference.
 */
public final class AddressErrorEvent extends AddressErrorBase {
    public static final AddressErrorEvent FIRST = new AddressErrorEvent();
    public static final AddressErrorEvent SECOND = new AddressErrorEvent();
    public static final AddressErrorEvent THIRD = new AddressErrorEvent();
}
