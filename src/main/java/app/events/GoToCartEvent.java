package app.events;

/**
 * Tells the product screens that the user is leaving for the cart.
 */
public final class GoToCartEvent {
}
