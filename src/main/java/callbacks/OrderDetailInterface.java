package callbacks;

/**
 * The order detail screen as the order requests see it; the response handlers reach its members
 * through the screen class itself.
 */
public interface OrderDetailInterface extends app.callbacks.OrderDetailCallback {
}
