/*
 * Continuation frame for FavoritesCollectionRepository.fetchCollectionPage. On resume it stores
 * the outcome in result1, sets the top bit of label1 and calls the same method again, passing
 * itself as the frame.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceAContinuation extends ContinuationImpl {
    public Object result1;
    public int label1;
    public FavoritesCollectionRepository service1;
    public int localIndex;
    public final FavoritesCollectionRepository service;

    public ServiceAContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result1 = result;
        // sign bit tells the state machine it is being resumed
        label1 |= Integer.MIN_VALUE;
        // The call passes three zeros together with this frame, which holds result1 and the
        // flagged label1.
        return this.service.fetchCollectionPage(0, 0, 0, this);
    }
}
