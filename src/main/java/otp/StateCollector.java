/*
 * Coroutine body that, once started in a scope, subscribes the OtpFragment held in viewModel to
 * its view model's state and effects. invoke builds a fresh copy through create, which stores the
 * scope, and then runs invokeSuspend on that copy. invokeSuspend launches two collectors in the
 * scope: one passes each state value to OtpStateCollector, the other passes each effect to
 * OtpEventCollector. It returns at once without waiting for either collector.
 */
package otp;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.CoroutineUtils;
import brametia.OtpEffect;
import brametia.OtpOutput;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final OtpFragment viewModel;

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Going through create is required because invokeSuspend casts this.scope, and only create
        // sets it.
        return ((StateCollector) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        OtpFragment viewModel = this.viewModel;
        StateFlow stateFlow = viewModel.getViewModel().getState();
        OtpStateCollector stateCollector = new OtpStateCollector(viewModel);
        CoroutineUtils.launchIn(CoroutineUtils.transformWith((Function2) (state, continuation) -> stateCollector.collect((OtpOutput) state, (Continuation) continuation), stateFlow), coroutineScope);
        SharedFlow eventFlow = viewModel.getViewModel().getEffects();
        OtpEventCollector eventCollector = new OtpEventCollector(viewModel);
        CoroutineUtils.launchIn(CoroutineUtils.transformWith((Function2) (event, continuation) -> eventCollector.collect((OtpEffect) event, (Continuation) continuation), eventFlow), coroutineScope);
        return Unit.INSTANCE;
    }

    public StateCollector(OtpFragment viewModel, Continuation continuation) {
        // The 2 is the lambda arity, matching the scope and continuation arguments of invoke.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StateCollector collector = new StateCollector(viewModel, continuation);
        collector.scope = value;
        return collector;
    }
}
