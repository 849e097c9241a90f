package callbacks;

/**
 * A screen whose product rows (checkout packages, home feed products) hand their taps back to it;
 * the rows reach the screen's own methods through its class.
 */
public interface ProductListener {
}
