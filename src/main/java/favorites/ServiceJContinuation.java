/*
 * Continuation frame for FavoritesCoordinator.loadNextPage. On resume it stores the outcome in
 * result7, sets the top bit of label7 and calls the same method again, passing itself; it also has
 * index and size fields.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceJContinuation extends ContinuationImpl {
    public Object result7;
    public int label7;
    public int localIndex7;
    public int localSize7;
    public FavoritesCoordinator repo7;
    public final FavoritesCoordinator service;

    public ServiceJContinuation(FavoritesCoordinator service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result7 = result;
        // sign bit tells the state machine it is being resumed
        label7 |= Integer.MIN_VALUE;
        // The call passes two zeros and this frame; a label7 of 1 becomes -2147483647.
        return this.service.loadNextPage(0,0,this);
    }
}
