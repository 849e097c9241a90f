package app.paging;

import du.f_2;

import fu.c_2;

import org.json.JSONException;

/**
 * Continuation frame for ReviewsRepository.addReview; input is kept across suspensions, and
 * addReview is re-entered with null since the frame carries the real state.
 */
public final class RefreshPageContinuation extends c_2 {
    public Object input;
    public final ReviewsRepository owner;
    public Object result;
    public int state;

    public RefreshPageContinuation(ReviewsRepository reviewsRepository, f_2 continuation) {
        super(continuation);
        this.owner = reviewsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.owner.addReview(null, this);
    }
}
