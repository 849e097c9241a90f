package app.address.actions;

/**
 * Base type for card form actions.
 */
public abstract class OrderStatusModel extends PaymentAction {
}
