package app.address.actions;

/**
 * Base type for payment methods states.
 */
public abstract class PaymentMethodsState {
}
