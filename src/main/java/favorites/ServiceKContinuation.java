package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for addToCart. Resuming may parse the response, so JSONException can propagate from it.
 */
public final class ServiceKContinuation extends ContinuationImpl {
    public Object result7;
    public int label7;
    public Object localValue7;
    public final FavoritesCoordinator service;

    public ServiceKContinuation(FavoritesCoordinator service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result7 = result;
        // sign bit tells the state machine it is being resumed
        label7 |= Integer.MIN_VALUE;
        return this.service.addToCart(null, this);
    }
}
