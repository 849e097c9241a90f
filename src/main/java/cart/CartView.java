package cart;

/**
 * The cart screen as the cart controller and its callbacks hold it; they reach the screen's
 * methods through ND_CartFragment.
 */
public interface CartView {
}
