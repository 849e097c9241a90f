/*
 * A two-argument suspend lambda that, when started in a coroutine scope, registers a completion
 * callback carrying the captured state on that scope's Job. invoke first calls create to get a
 * fresh copy bound to the scope, then runs invokeSuspend once. invokeSuspend returns right away
 * without suspending.
 */
package app.cart.ui;

import m1.CallbackLambda;

import app.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import v0.p_2;

public final class ObserveCartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;

    public final p_2 state;

    public ObserveCartCoroutine(p_2 state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveCartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The callback runs when the scope's job completes, whether normally or by cancellation.
        JobKt.getJob(((CoroutineScope) this.receiver).getCoroutineContext()).invokeOnCompletion((Function1) new CallbackLambda(20, this.state));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveCartCoroutine observeCartCoroutine = new ObserveCartCoroutine(this.state, continuation);
        // invokeSuspend casts receiver to CoroutineScope, so create must store the scope here
        // before invokeSuspend runs.
        observeCartCoroutine.receiver = obj;
        return observeCartCoroutine;
    }
}
