package payment;

/**
 * The checkout screen as its payment rows (cards, installments, rewards) hold it; the rows reach
 * the screen's own methods through CheckoutMainFragment.
 */
public interface CardSelector {
}
