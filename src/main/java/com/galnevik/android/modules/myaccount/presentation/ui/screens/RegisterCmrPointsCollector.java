/*
 * Starts, in a given coroutine scope, the handling of a RegisterCmrPointsSheet's view-model state
 * and event streams. invoke builds a fresh instance through create, which keeps the first argument
 * as scope, and runs invokeSuspend on it. Two collections are launched in that scope: every state
 * value is wrapped in a new RegisterCmrPointsStateHandler and handled, and every event in a new
 * DeleteAccountEffectHandler. invokeSuspend returns Unit as soon as both are launched, and both
 * collections end with the scope.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;


import app.address.actions.ResultState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class RegisterCmrPointsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterCmrPointsSheet fragment;
    /**
     * Set by create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((RegisterCmrPointsCollector) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegisterCmrPointsCollector registerCmrPointsCollector = new RegisterCmrPointsCollector(fragment, continuation);
        registerCmrPointsCollector.scope = obj;
        return registerCmrPointsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure runs on the resume value before any work starts. This is where a failed
        // resume is meant to surface.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        StateFlow state = fragment.getViewModel().getState();
        FlowKt.launchIn(FlowKt.onEach(state, (value, continuation) -> {
            // Each state value must be a ResultState, or the cast throws inside the collection; a
            // new handler is made per value, so no handler state carries over between emissions.
            new RegisterCmrPointsStateHandler((ResultState) value, fragment).handle();
            return Unit.INSTANCE;
        }), coroutineScope);
        SharedFlow effects = fragment.getViewModel().getEventFlow();
        FlowKt.launchIn(FlowKt.onEach(effects, (value, continuation) -> {
            new DeleteAccountEffectHandler(value, fragment).handle();
            return Unit.INSTANCE;
        }), coroutineScope);
        return Unit.INSTANCE;
    }

    public RegisterCmrPointsCollector(RegisterCmrPointsSheet registerCmrPointsSheet, Continuation continuation) {
        super(2, continuation);
        fragment = registerCmrPointsSheet;
    }
}
