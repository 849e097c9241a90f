/*
 * Starts collecting an AddressesFragment's view-model state and effects inside a coroutine scope.
 * Each invoke builds a fresh instance via create, which stores the scope, and runs invokeSuspend
 * on it. That launches two independent collections in the scope and returns Unit without
 * suspending. State values go to one AddressesStateCollector, effects to one
 * AddressesEventCollector. Both collections stop when the scope is cancelled.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import app.address.actions.AddressesEvent;
import app.address.actions.AddressesState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AddressesCollector extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AddressesFragment fragment;
    /**
     * Set only by create and read by invokeSuspend as the launch scope.
     */
    public Object scope;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AddressesCollector(AddressesFragment receiver, Continuation continuation) {
        super(2, continuation);
        fragment = receiver;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AddressesCollector collector = new AddressesCollector(fragment, completion);
        collector.scope = value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((AddressesCollector) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no collection starts in that
        // case.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        StateFlow<AddressesState> state = fragment.getViewModel().getState();
        // Created once, so this single instance serves every state emission.
        AddressesStateCollector stateCollector = new AddressesStateCollector(fragment);
        FlowKt.launchIn(FlowKt.onEach(state, (value, continuation) -> {
            stateCollector.emit(value);
            return Unit.INSTANCE;
        }), coroutineScope);
        SharedFlow<Object> effects = fragment.getViewModel().getEffects();
        AddressesEventCollector eventCollector = new AddressesEventCollector(fragment);
        FlowKt.launchIn(FlowKt.onEach(effects, (value, continuation) -> {
            // Effects that are not AddressesEvent instances are dropped without any handling.
            if (value instanceof AddressesEvent) {
                eventCollector.emit((AddressesEvent) value);
            }
            return Unit.INSTANCE;
        }), coroutineScope);
        return Unit.INSTANCE;
    }
}
