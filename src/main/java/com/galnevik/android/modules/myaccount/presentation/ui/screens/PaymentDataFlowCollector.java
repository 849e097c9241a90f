/*
 * Links a DeleteMyAccountFragment to its view model: given a scope, it attaches the state stream
 * to DeleteAccountStateHandler and the event stream to DeleteAccountEventHandler. Both handlers
 * are built once per run and used for every item. It returns Unit after wiring both streams.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import continuations.Continuation;
import coroutineinternals.SuspendLambda;
import flows.EventStream;
import flows.StateStream;
import app.coroutines.CoroutineUtils;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scopes.CoroutineScope;

public final class PaymentDataFlowCollector extends
    SuspendLambda implements Function2 {
  /**
   * The scope passed to create, which receives both collections in invokeSuspend.
   */
  public Object L$0;
  public final DeleteMyAccountFragment this$0;

  public PaymentDataFlowCollector(DeleteMyAccountFragment fragment,
      Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value,
      Continuation continuation) {
    // Copies the fragment reference into a new instance, so each run gets its own scope slot.
    PaymentDataFlowCollector collector = new PaymentDataFlowCollector(this.this$0, continuation);
    collector.L$0 = value;
    return collector;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // A scope of any other type fails this cast with ClassCastException.
    return ((PaymentDataFlowCollector) create((CoroutineScope) scope,
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resumed result. Invoke always resumes with Unit.
    CoroutineUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    DeleteMyAccountFragment fragment = this.this$0;
    StateStream state = fragment.getViewModel().state;
    // CoroutineUtils.onEach takes the handler first and the stream second. Keep that order when
    // adding streams.
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new DeleteAccountStateHandler(fragment, null),
        state), coroutineScope);
    EventStream eventFlow = fragment.getViewModel().eventFlow;
    // Events are wired after state, using the same scope for both.
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new DeleteAccountEventHandler(fragment, null),
        eventFlow), coroutineScope);
    return Unit.INSTANCE;
  }
}
