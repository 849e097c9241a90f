package favorites;

import kotlin.coroutines.Continuation;
import org.json.JSONException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for addToCart. It declares JSONException because resuming may parse the response.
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
    public final Object invokeSuspend(final Object result) throws JSONException {
        result7 = result;
        // sign bit tells the state machine it is being resumed
        label7 |= Integer.MIN_VALUE;
        return this.service.addToCart(null, this);
    }
}
