package app.address.actions;

/**
 * Base type for payment actions.
 */
public abstract class PaymentAction {
}
