/*
 * Continuation frame for FavoritesCollectionRepository.deleteCollection. On resume it stores the
 * outcome in result5, sets the top bit of label5 and calls the same method again, passing itself
 * as the frame.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceDContinuation extends ContinuationImpl {
    public Object result5;
    public int label5;
    public int localIndex5;
    public FavoritesCollectionRepository service5;
    public final FavoritesCollectionRepository service;

    public ServiceDContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result5 = result;
        // sign bit tells the state machine it is being resumed
        label5 |= Integer.MIN_VALUE;
        // The call passes 0 and this frame; a label5 of 1 becomes -2147483647.
        return this.service.deleteCollection(0, this);
    }
}
