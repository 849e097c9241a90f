/*
 * Stateless LocationAction subclass, reachable through the shared INSTANCE constant.
 */
package app.address.actions;

public final class CardListRequest extends LocationAction {
    public static final CardListRequest INSTANCE = new CardListRequest();
}
