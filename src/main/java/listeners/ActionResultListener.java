package listeners;

/**
 * A screen that gets the outcome of a coupon or order action (refund, copy); the rows hold it\n * and the screen's own methods take the results.
 */
public interface ActionResultListener {
}
