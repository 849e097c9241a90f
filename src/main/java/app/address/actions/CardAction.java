package app.address.actions;

/**
 * Three card entry instances, told apart only by reference.
 */
public final class CardAction extends CardState {
    public static final CardAction Load = new CardAction();
    public static final CardAction Refresh = new CardAction();
    public static final CardAction Reset = new CardAction();
}
