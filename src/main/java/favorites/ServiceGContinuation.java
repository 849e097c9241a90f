/*
 * Continuation frame for FavoritesCollectionRepository.getCollectionProducts. On resume it stores
 * the outcome in result7, sets the top bit of label7 and calls the same method again with itself;
 * it also has a size field.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceGContinuation extends ContinuationImpl {
    public Object result7;
    public int label7;
    public int localSize7;
    public FavoritesCollectionRepository service7;
    public final FavoritesCollectionRepository service;

    public ServiceGContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result7 = result;
        // sign bit tells the state machine it is being resumed
        label7 |= Integer.MIN_VALUE;
        // The call passes 0 and this frame, which holds result7 and the flagged label7.
        return this.service.getCollectionProducts(0, this);
    }
}
