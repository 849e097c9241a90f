package app.cache2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import l3.a_2;

import u6.m_2;

/**
 * Coroutine body that takes an a_2 receiver, calls its a() and then clears its a collection,
 * finishing without ever suspending.
 */
public final class CacheClearAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;

    public CacheClearAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        a_2 receiver = (a_2) value;
        Continuation action = (Continuation) continuation;
        // Each call builds a fresh instance through create so the stored receiver is never shared
        // between runs.
        return ((CacheClearAction) this.create(receiver, action)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result before any work starts.
        m_2.D0(result);

        a_2 store = (a_2) this.receiver;
        store.a();
        store.a.clear();

        return Unit.a;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CacheClearAction action = new CacheClearAction(continuation);
        action.receiver = value;
        return action;
    }
}
