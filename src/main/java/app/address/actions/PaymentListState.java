package app.address.actions;

/**
 * Base type for payment list states.
 */
public abstract class PaymentListState {
}
