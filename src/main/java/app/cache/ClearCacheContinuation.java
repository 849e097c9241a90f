/*
 * Suspend lambda taking a CacheHolder that calls evict on it and then clears its entries
 * collection, returning Unit with no suspension point. Each invoke makes a new instance through
 * create, so the holder stored in scope is never shared between calls.
 */
package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import store.CacheHolder;
import app.coroutines.CoroutineUtils;

public final class ClearCacheContinuation extends SuspendLambda implements Function2<CacheHolder, Continuation, Object> {

    public Object scope;

    public ClearCacheContinuation(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearCacheContinuation clearCacheContinuation = new ClearCacheContinuation(continuation);
        // The holder is kept as an untyped Object and cast to CacheHolder only when the body runs.
        clearCacheContinuation.scope = obj;
        return clearCacheContinuation;
    }

    @Override
    public final Object invoke(CacheHolder cacheHolder, Continuation continuation) {
        return ((ClearCacheContinuation) create(cacheHolder, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is passed to CoroutineUtils.throwOnFailure before any cache work
        // starts.
        CoroutineUtils.throwOnFailure(obj);
        CacheHolder cacheHolder = (CacheHolder) this.scope;
        // evict runs while entries still holds its contents; only afterwards is the collection
        // emptied.
        cacheHolder.evict();
        cacheHolder.entries.clear();
        return Unit.INSTANCE;
    }
}
