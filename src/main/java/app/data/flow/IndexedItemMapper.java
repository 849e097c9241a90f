/*
 * A two-argument suspend function that picks one element from the list held by source and wraps it
 * as IndexedResult(0, element). create and invoke accept any Number and keep its int value as
 * index. Every new instance shares the same source, and the body never suspends.
 */
package app.data.flow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import g0.StateList;

import kx.IndexedResult;

import app.coroutines.CoroutineUtils;

public final class IndexedItemMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StateList source;
    public int index;
    public IndexedItemMapper(StateList stateList, Continuation continuation) {
        super(2, continuation);
        this.source = stateList;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IndexedItemMapper indexedItemMapper = new IndexedItemMapper(this.source, continuation);
        indexedItemMapper.index = ((Number) obj).intValue();
        return indexedItemMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexedItemMapper) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        int i = this.index;
        // The list is read when the body runs, so it reflects source's current value. For example,
        // index 2 over [a, b, c] yields IndexedResult(0, c), and an index outside the list throws
        // IndexOutOfBoundsException.
        return new IndexedResult(0, ((List) this.source.getValue()).get(i));
    }
}
