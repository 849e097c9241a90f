/*
 * Two ErrorBase instances under four names: Generic aliases FIRST and InvoiceDeleted aliases
 * SECOND, so Generic == FIRST.
 */
package app.address.actions;

public final class ErrorEvent extends ErrorBase {
    public static final ErrorEvent FIRST = new ErrorEvent();
    public static final ErrorEvent SECOND = new ErrorEvent();
    public static final ErrorEvent Generic = FIRST;
    public static final ErrorEvent InvoiceDeleted = SECOND;
}
