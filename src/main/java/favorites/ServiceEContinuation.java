/*
 * Continuation frame for FavoritesCollectionRepository.renameCollection. On resume it stores the
 * outcome in result6, sets the top bit of label6 and calls the same method again with itself; it
 * also has fields for a key and an index.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceEContinuation extends ContinuationImpl {
    public Object result6;
    public int label6;
    public String localKey6;
    public int localIndex6;
    public FavoritesCollectionRepository service6;
    public final FavoritesCollectionRepository service;

    public ServiceEContinuation(FavoritesCollectionRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result6 = result;
        // sign bit tells the state machine it is being resumed
        label6 |= Integer.MIN_VALUE;
        // The call passes 0, null and this frame, which holds result6 and the flagged label6.
        return this.service.renameCollection(0, null, this);
    }
}
