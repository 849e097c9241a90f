package app.address.actions;

/**
 * Asks to link a PayPal account to the customer; the only instance.
 */
public final class PaypalAction extends CardState {
    public static final PaypalAction Link = new PaypalAction();
}
