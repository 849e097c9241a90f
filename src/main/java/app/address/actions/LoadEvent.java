/*
 * Two stateless constants, FIRST and SECOND, told apart purely by reference.
 */
package app.address.actions;

public final class LoadEvent extends AddressAction {
    public static final LoadEvent FIRST = new LoadEvent();
    public static final LoadEvent SECOND = new LoadEvent();
}
