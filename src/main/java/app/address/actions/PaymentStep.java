/*
 * Six field-less RedirectState constants, from SHOW_LOADER to DELETE_ERROR; with no equals
 * override, each is equal only to itself, so compare them with ==.
 */
package app.address.actions;

public final class PaymentStep extends RedirectState {
    public static final PaymentStep SHOW_LOADER = new PaymentStep();
    public static final PaymentStep HIDE_LOADER = new PaymentStep();
    public static final PaymentStep ADD_CARD = new PaymentStep();
    public static final PaymentStep OTP = new PaymentStep();
    public static final PaymentStep CARD_DELETED = new PaymentStep();
    public static final PaymentStep DELETE_ERROR = new PaymentStep();
}
