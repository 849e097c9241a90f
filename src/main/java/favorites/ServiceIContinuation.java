/*
 * Continuation frame for FavoritesCoordinator.addProductToWishList. On resume it stores the
 * outcome in result7, sets the top bit of label7 and calls the same method again with itself; it
 * also has fields for a value, a key, an amount and an index.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceIContinuation extends ContinuationImpl {
    public Object result7;
    public int label7;
    public Object value7;
    public String key7;
    public double amount7;
    public int localIndex7;
    public FavoritesCoordinator repo7;
    public final FavoritesCoordinator service;

    public ServiceIContinuation(FavoritesCoordinator service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result7 = result;
        // sign bit tells the state machine it is being resumed
        label7 |= Integer.MIN_VALUE;
        // The call passes null, null, 0.0 and this frame, which holds result7 and the flagged
        // label7.
        return this.service.addProductToWishList(null, null, 0.0, this);
    }
}
