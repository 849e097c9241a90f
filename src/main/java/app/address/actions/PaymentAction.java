package app.address.actions;

/**
 * Base type for payment actions.
 */
public abstract class PaymentAction {
    public static final PaymentAction Load = new PaymentAction() {};
}
