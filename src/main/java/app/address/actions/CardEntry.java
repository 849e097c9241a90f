package app.address.actions;

/**
 * Three card entry instances, told apart only by reference.
 */
public final class CardEntry extends CardState {
    public static final CardEntry FIRST = new CardEntry();
    public static final CardEntry SECOND = new CardEntry();
    public static final CardEntry THIRD = new CardEntry();
}
