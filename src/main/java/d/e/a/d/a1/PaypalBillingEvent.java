package d.e.a.d.a1;

/**
 * Posted on the event bus when the PayPal billing-agreement redirect comes back to the app, with the
 * redirect's token and ba_token query parameters (either may be null).
 */
public final class PaypalBillingEvent {
    public final String token;
    public final String baToken;

    public PaypalBillingEvent(String token, String baToken) {
        this.token = token;
        this.baToken = baToken;
    }
}
