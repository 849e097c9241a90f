/*
 * The receiver is the preferences object to edit. invoke builds a fresh instance through create
 * with that receiver, then runs invokeSuspend on it, which empties the store and returns Unit.
 * Creating a new instance per call keeps the receiver of one use from being seen by another.
 */
package app.cache2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;

/**
 * Coroutine body that takes a MutablePreferences receiver and clears it,
 * finishing without ever suspending.
 */
public final class CacheClearAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to MutablePreferences, so any other type throws
     * ClassCastException there.
     */
    public Object receiver;

    public CacheClearAction(Continuation continuation) {
        // An arity of 2 counts the receiver plus the continuation.
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MutablePreferences receiver = (MutablePreferences) value;
        Continuation action = (Continuation) continuation;
        return ((CacheClearAction) this.create(receiver, action)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows first if the incoming result holds a failure, so the store is never cleared
        // after an error.
        ResultKt.throwOnFailure(result);

        MutablePreferences store = (MutablePreferences) this.receiver;
        store.clear();

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CacheClearAction action = new CacheClearAction(continuation);
        action.receiver = value;
        return action;
    }
}
