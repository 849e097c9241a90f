package app.address.actions;

/**
 * Five instances with no fields; they are told apart solely by reference identity.
 */
public final class MyAccountEvent extends MyAccountAction {
    public static final MyAccountEvent FIRST = new MyAccountEvent();
    public static final MyAccountEvent SECOND = new MyAccountEvent();
    public static final MyAccountEvent THIRD = new MyAccountEvent();
    public static final MyAccountEvent FOURTH = new MyAccountEvent();
    public static final MyAccountEvent FIFTH = new MyAccountEvent();
}
