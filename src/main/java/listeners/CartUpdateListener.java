package listeners;

/**
 * Told when the cart has changed, so that the cart badge and the open cart screen can show it.
 */
public interface CartUpdateListener {

    void onCartUpdated();
}
