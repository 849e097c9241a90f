package otp;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.CoroutineUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that, once started in a scope, launches the state and event collectors of the
 * fragment's view model in that scope.
 */
public final class StateCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final OtpFragment viewModel;

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call builds a fresh instance through create so the scope field is bound per
        // invocation before running.
        return ((StateCollector) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so no collector is launched after an
        // error.
        CoroutineUtils.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        int defaultId = OtpFragment.DEFAULT_ID;
        OtpFragment viewModel = this.viewModel;
        StateFlow stateFlow = viewModel.getViewModel().f;
        // Both collectors are launched in the same scope, so cancelling that scope stops state and
        // event handling together.
        CoroutineUtils.launchIn(CoroutineUtils.transformWith(new OtpStateCollector(viewModel, null), stateFlow), coroutineScope);
        SharedFlow eventFlow = viewModel.getViewModel().e;
        CoroutineUtils.launchIn(CoroutineUtils.transformWith(new OtpEventCollector(viewModel, null), eventFlow), coroutineScope);
        return Unit.INSTANCE;
    }

    public StateCollector(OtpFragment viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope is stored only here; invokeSuspend reads it, so create must run before
        // invokeSuspend.
        StateCollector collector = new StateCollector(viewModel, continuation);
        collector.scope = value;
        return collector;
    }
}
