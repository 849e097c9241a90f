package app.contracts;

/**
 * The checkout screen as its presenter sees it; results reach the screen itself, so it adds no
 * members.
 */
public interface CheckoutMainView {
}
