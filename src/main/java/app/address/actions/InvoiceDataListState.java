package app.address.actions;

/**
 * Base type for invoice data list states.
 */
public abstract class InvoiceDataListState {
}
