package app.checkout;

/**
 * Posted (sticky) when an external checkout redirects back into the app: the status and the url of
 * the deep link.
 */
public final class CheckoutRedirectEvent {
    public final String status;
    public final String url;

    public CheckoutRedirectEvent(String status, String url) {
        this.status = status;
        this.url = url;
    }
}
