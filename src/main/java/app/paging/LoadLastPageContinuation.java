/*
 * Resume frame for ReviewsRepository.reportReview. It keeps the owner, the last result and the
 * state label, and on resumption calls reportReview again with itself so the function continues
 * from its saved state.
 */
package app.paging;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLastPageContinuation extends ContinuationImpl {
    public int index;
    public final ReviewsRepository owner;
    public Object result;
    public int state;

    public LoadLastPageContinuation(ReviewsRepository reviewsRepository, Continuation continuation) {
        super(continuation);
        this.owner = reviewsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.owner.reportReview(0, this);
    }
}
