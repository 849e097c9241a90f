/*
 * Abstract state root holding Idle, an anonymous subclass instance distinct from
 * AddressSelected.INSTANCE.
 */
package app.address.actions;

public abstract class AddressState {
    public static final AddressState Idle = new AddressState() {};
}
