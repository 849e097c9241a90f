/*
 * Stateless singleton exposed as INSTANCE; it declares no fields or methods.
 */
package app.address.actions;

public final class PaymentActionStart extends PaymentAction {
    public static final PaymentActionStart INSTANCE = new PaymentActionStart();
}
