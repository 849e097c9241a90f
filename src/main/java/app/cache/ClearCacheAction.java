/*
 * Suspend lambda of arity two that takes a CacheHolder and empties it, first through evict and
 * then by clearing its entries collection. create binds the holder to a fresh instance's scope
 * field, invoke builds that instance and runs its body at once, and the body returns Unit without
 * ever suspending.
 */
package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import store.CacheHolder;
import app.coroutines.CoroutineUtils;

public final class ClearCacheAction extends SuspendLambda implements Function2<CacheHolder, Continuation, Object> {

    public Object scope;

    public ClearCacheAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearCacheAction clearCacheAction = new ClearCacheAction(continuation);
        // scope carries the receiver from create into invokeSuspend, where it is cast back to
        // CacheHolder.
        clearCacheAction.scope = obj;
        return clearCacheAction;
    }

    @Override
    public final Object invoke(CacheHolder cacheHolder, Continuation continuation) {
        return ((ClearCacheAction) create(cacheHolder, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through CoroutineUtils.throwOnFailure before the holder is
        // touched.
        CoroutineUtils.throwOnFailure(obj);
        CacheHolder cacheHolder = (CacheHolder) this.scope;
        cacheHolder.evict();
        cacheHolder.entries.clear();
        return Unit.INSTANCE;
    }
}
