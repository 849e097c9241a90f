package app.events;

/**
 * Posted when an address changes: the address id (may be empty or null), a message to show and
 * the kind of change that the subscribers switch on.
 */
public final class AddressUpdatedEvent {
    public final String address;
    public final String message;
    public final int type;

    public AddressUpdatedEvent(String address, String message, int type) {
        this.address = address;
        this.message = message;
        this.type = type;
    }
}
