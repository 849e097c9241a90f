/*
 * Continuation frame for FavoritesCollectionRepository.syncCollections. On resume it stores the
 * outcome in result6, sets the top bit of label6 and calls the same method again, passing itself.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceFContinuation extends ContinuationImpl {
    public Object result6;
    public int label6;
    public FavoritesCollectionRepository service6;
    public final FavoritesCollectionRepository service;

    public ServiceFContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result6 = result;
        // sign bit tells the state machine it is being resumed
        label6 |= Integer.MIN_VALUE;
        // The only argument is this frame; a label6 of 2 becomes -2147483646.
        return this.service.syncCollections(this);
    }
}
