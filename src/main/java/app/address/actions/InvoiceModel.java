package app.address.actions;

/**
 * Base type for invoice form actions.
 */
public abstract class InvoiceModel {
}
