/*
 * Holds a suspended InvoiceRepository.saveInvoice call and has one InvoiceMapperHelper slot. Each
 * resume saves the outcome, sets label's sign bit and re-enters saveInvoice.
 */
package app.myaccount.repository;

import app.invoice.InvoiceMapperHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class SaveInvoiceContinuation extends ContinuationImpl {
    public InvoiceMapperHelper L$0;
    public Object result;
    public int label;
    public final InvoiceRepository this$0;

    public SaveInvoiceContinuation(InvoiceRepository invoiceRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = invoiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // The first argument is null on re-entry, so only this continuation is set.
        return this.this$0.saveInvoice(null, this);
    }
}
