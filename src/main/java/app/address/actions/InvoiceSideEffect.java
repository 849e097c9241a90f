package app.address.actions;

/**
 * Base type for invoice side effects.
 */
public abstract class InvoiceSideEffect {
}
