package app.listeners;

/**
 * The cart screen as the cart requests see it; the response handlers reach its members through
 * the screen class itself.
 */
public interface CartView {
}
