package app.address.actions;

/**
 * The only card-removed state.
 */
public final class CardRemoved extends CardState {
    public static final CardRemoved INSTANCE = new CardRemoved();
}
