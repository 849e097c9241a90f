/*
 * Continuation for CatalogRepository.fetchAddresses: it stores the resumed result, sets the sign
 * bit of label and calls fetchAddresses again on the repository it was built with.
 */
package app.payment;

import coroutines.Continuation;
import internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {

    public final CatalogRepository repository;
    public Object result;
    public int label;

    public PaymentContinuation(CatalogRepository catalogRepository, Continuation continuation) {
        super(continuation);
        // The repository is fixed at construction, so a resume always re-enters that same
        // instance.
        this.repository = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAddresses(this);
    }
}
