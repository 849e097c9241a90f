/*
 * Continuation frame for FavoritesCollectionRepository.addProductToCollection. On resume it stores
 * the outcome in result3, sets the top bit of label3 and calls the same method again with itself;
 * the other fields hold a mapper, a repository, a key and an index.
 */
package favorites;

import kotlin.coroutines.Continuation;
import favorites.mapper.CollectionMapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceBContinuation extends ContinuationImpl {
    public Object result3;
    public int label3;
    public int localIndex3;
    public String localKey3;
    public CollectionMapper mapper;
    public FavoritesCollectionRepository service6;
    public final FavoritesCollectionRepository service;

    public ServiceBContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result3 = result;
        // sign bit tells the state machine it is being resumed
        label3 |= Integer.MIN_VALUE;
        // The call passes null, null, 0.0, 0 and this frame; a label3 of 1 becomes -2147483647.
        return this.service.addProductToCollection(null, null, 0.0, 0, this);
    }
}
