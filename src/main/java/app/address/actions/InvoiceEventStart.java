/*
 * Stateless singleton exposed as INSTANCE; it holds no fields or methods.
 */
package app.address.actions;

public final class InvoiceEventStart extends FormAction {
    public static final InvoiceEventStart INSTANCE = new InvoiceEventStart();
}
