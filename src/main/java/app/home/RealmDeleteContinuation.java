/*
 * Saves the suspended state of HomeRepositoryImpl.getPendingSellerReview. On resume it stores the
 * incoming value in result, sets the sign bit of label and calls getPendingSellerReview again with
 * this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmDeleteContinuation extends ContinuationImpl {
    public Object result;
    public final HomeRepositoryImpl owner;
    public int label;

    public RealmDeleteContinuation(HomeRepositoryImpl homeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = homeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPendingSellerReview(this);
    }
}
