package paypal;

/**
 * Posted (sticky) when the PayPal billing-agreement flow redirects back into the app: the token and
 * the billing-agreement token of the deep link, which checkout confirms.
 */
public final class PayPalRedirectEvent {
    public final String token;
    public final String payerId;

    public PayPalRedirectEvent(String token, String payerId) {
        this.token = token;
        this.payerId = payerId;
    }
}
