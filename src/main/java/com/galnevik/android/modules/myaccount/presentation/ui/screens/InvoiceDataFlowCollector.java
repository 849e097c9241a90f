/*
 * Wires an InvoiceDataFragment to its view model: once invoked with a coroutine scope, it starts
 * two collectors in that scope and returns at once. Each state emission goes to one
 * InvoiceDataStateHandler. Effects go to one InvoiceDataEventHandler, but only when they are
 * ErrorBase; all other effect values are dropped. Both handlers are created once per run and
 * reused for every emission.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import app.address.actions.ErrorBase;
import app.address.actions.InvoiceDataListState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class InvoiceDataFlowCollector extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  /**
   * Holds the scope given to create, read back as the launch scope in invokeSuspend.
   */
  public Object L$0;
  public final InvoiceDataFragment this$0;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public InvoiceDataFlowCollector(InvoiceDataFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  /**
   * Returns a fresh instance per call carrying the same fragment, so each run keeps its own scope
   * in L$0.
   */
  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    InvoiceDataFlowCollector collector = new InvoiceDataFlowCollector(this.this$0, continuation);
    collector.L$0 = value;
    return (Continuation) collector;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    // Builds a new instance for each call and runs it straight away with Unit as the resumed
    // result.
    return ((InvoiceDataFlowCollector) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed result is a failure. On the normal path it is Unit, so execution
    // continues.
    ResultKt.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    InvoiceDataFragment fragment = this.this$0;
    StateFlow<InvoiceDataListState> state = fragment.getViewModel().getState();
    InvoiceDataStateHandler stateHandler = new InvoiceDataStateHandler(fragment);
    // launchIn starts the collection as its own coroutine and returns without waiting. Because
    // StateFlow never completes, this collector runs until the scope is cancelled.
    FlowKt.launchIn(FlowKt.onEach(state, (value, continuation) -> {
      stateHandler.handle(value);
      return Unit.INSTANCE;
    }), coroutineScope);
    SharedFlow<Object> effects = fragment.getViewModel().getEffects();
    InvoiceDataEventHandler eventHandler = new InvoiceDataEventHandler(fragment);
    FlowKt.launchIn(FlowKt.onEach(effects, (value, continuation) -> {
      // Effects of any other type are ignored instead of being cast.
      if (value instanceof ErrorBase) {
        eventHandler.handle((ErrorBase) value);
      }
      return Unit.INSTANCE;
    }), coroutineScope);
    return Unit.INSTANCE;
  }
}
