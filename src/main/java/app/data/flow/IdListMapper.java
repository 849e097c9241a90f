/*
 * A two-argument suspend function that turns a list of ActionClickListener items into an
 * IndexedResult at index 0 holding their ids. create copies the list reference into a fresh
 * instance, invoke builds that instance and runs its body at once, and the body never suspends.
 */
package app.data.flow;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kx.IndexedResult;

import app.coroutines.CoroutineUtils;

import w.ActionClickListener;

public final class IdListMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;

    public IdListMapper(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IdListMapper iDListMapper = new IdListMapper(continuation);
        iDListMapper.items = obj;
        return iDListMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IdListMapper) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Iterable<ActionClickListener> iterable = (List) this.items;
        // The result list is presized to the input's size (collectionSizeOrDefault falls back to
        // 10 for non-collections). For example, listeners with ids 5 and 9 give IndexedResult(0,
        // [5, 9]), and an empty list gives an empty result list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ActionClickListener actionClickListener : iterable) {
            arrayList.add(new Integer(actionClickListener.id));
        }
        return new IndexedResult(0, arrayList);
    }
}
