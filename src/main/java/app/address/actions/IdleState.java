/*
 * Stateless InvoiceAction subclass, separate from the anonymous InvoiceAction.Load instance.
 */
package app.address.actions;

public final class IdleState extends InvoiceAction {
    public static final IdleState INSTANCE = new IdleState();
}
