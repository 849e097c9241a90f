package app.address.actions;

/**
 * Six instances with no fields; they differ only by reference identity, so == is how they are told
 * apart.
 */
public final class PaymentStep extends RedirectState {
    public static final PaymentStep FIRST = new PaymentStep();
    public static final PaymentStep SECOND = new PaymentStep();
    public static final PaymentStep THIRD = new PaymentStep();
    public static final PaymentStep FOURTH = new PaymentStep();
    public static final PaymentStep FIFTH = new PaymentStep();
    public static final PaymentStep SIXTH = new PaymentStep();
}
