package app.callbacks;

/**
 * The order detail screen as its order actions' presenters see it: it takes the result of an
 * order action (a message, and whether to reload the order).
 */
public interface OrderDetailCallback {
    void onOrderActionResult(String message, boolean refresh);
}
