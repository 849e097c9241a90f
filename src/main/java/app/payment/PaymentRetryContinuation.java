/*
 * Continuation that resumes CatalogRepository.fetchSponsoredProducts: the result is stored, label
 * gets its sign bit set, and the call is repeated with a null first argument.
 */
package app.payment;

import coroutines.Continuation;
import internal.ContinuationImpl;

public final class PaymentRetryContinuation extends ContinuationImpl {

    public final CatalogRepository repository;
    public Object result;
    public int label;

    public PaymentRetryContinuation(CatalogRepository catalogRepository, Continuation continuation) {
        super(continuation);
        // Final reference; every resume targets the repository passed in here.
        this.repository = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSponsoredProducts(null, this);
    }
}
