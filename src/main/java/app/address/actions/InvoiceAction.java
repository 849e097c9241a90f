/*
 * Abstract root whose Load constant is an anonymous subclass with an empty body.
 */
package app.address.actions;

public abstract class InvoiceAction {
    public static final InvoiceAction Load = new InvoiceAction() {};
}
