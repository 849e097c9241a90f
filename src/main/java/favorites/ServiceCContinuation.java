/*
 * Continuation frame for FavoritesCollectionRepository.createCollection. On resume it stores the
 * outcome in result4, sets the top bit of label4 and calls the same method again, passing itself;
 * it also has fields for a mapper and a repository.
 */
package favorites;

import kotlin.coroutines.Continuation;
import favorites.mapper.CollectionMapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCContinuation extends ContinuationImpl {
    public Object result4;
    public int label4;
    public CollectionMapper mapper;
    public FavoritesCollectionRepository service4;
    public final FavoritesCollectionRepository service;

    public ServiceCContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result4 = result;
        // sign bit tells the state machine it is being resumed
        label4 |= Integer.MIN_VALUE;
        // The call passes a null argument and this frame, which holds result4 and the flagged
        // label4.
        return this.service.createCollection(null, this);
    }
}
