/*
 * Suspension frame for RecommendationsRepository.fetchRecommendations. On resume it stores the
 * result, sets the high bit of label and calls fetchRecommendations again. That call passes null
 * for the other three arguments and this frame as continuation, and any IOException it throws
 * propagates out of invokeSuspend.
 */
package app.dailycheckin;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import cards.CardBrandDetector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public CardBrandDetector state;
    public Object result;
    public int label;
    public final RecommendationsRepository owner;

    public FetchContinuation(RecommendationsRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // Marks the call as resumed for the suspend state machine
        label |= Integer.MIN_VALUE;
        return owner.fetchRecommendations(null, null, null, this);
    }
}
