/*
 * Continuation frame for FavoritesCollectionRepository.removeProductFromCollection. On resume it
 * stores the outcome in result6, sets the top bit of label6 and calls the same method again,
 * passing itself; it also has fields for a CollectionProductItem and an index.
 */
package favorites;

import kotlin.coroutines.Continuation;
import app.collection.CollectionProductItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceHContinuation extends ContinuationImpl {
    public Object result6;
    public int label6;
    public CollectionProductItem localRequest6;
    public int localIndex6;
    public final FavoritesCollectionRepository service;

    public ServiceHContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result6 = result;
        // sign bit tells the state machine it is being resumed
        label6 |= Integer.MIN_VALUE;
        // The call passes null, 0 and this frame; a label6 of 1 becomes -2147483647.
        return this.service.removeProductFromCollection(null, 0, this);
    }
}
