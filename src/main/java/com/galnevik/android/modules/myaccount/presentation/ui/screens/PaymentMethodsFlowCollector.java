/*
 * Links a PaymentMethodsFragment to its view model: given a scope, it wires state emissions to one
 * PaymentMethodsStateCollector and event emissions to a PaymentEventHandler. The event handler is
 * built anew for each event, while the state collector is built once per run. Every event is
 * expected to be a RedirectState.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel;

import app.address.actions.RedirectState;

import continuations.Continuation;
import coroutineinternals.SuspendLambda;
import flows.EventStream;
import flows.StateStream;
import app.coroutines.CoroutineUtils;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scopes.CoroutineScope;

public final class PaymentMethodsFlowCollector extends
    SuspendLambda implements Function2 {
  /**
   * The scope given to create, later passed to both collectIn calls.
   */
  public Object L$0;
  public final PaymentMethodsFragment this$0;

  public PaymentMethodsFlowCollector(PaymentMethodsFragment fragment,
      Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value,
      Continuation continuation) {
    // Each run gets a fresh instance holding the same fragment and its own scope.
    PaymentMethodsFlowCollector collector = new PaymentMethodsFlowCollector(this.this$0, continuation);
    collector.L$0 = value;
    return collector;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // The scope must be a scopes.CoroutineScope, or this cast throws ClassCastException.
    return ((PaymentMethodsFlowCollector) create((CoroutineScope) scope,
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Fails fast on a failed resumed result. Normally Unit is passed in.
    CoroutineUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    PaymentMethodsFragment fragment = this.this$0;
    StateStream state = fragment.getViewModel().getState();
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new PaymentMethodsStateCollector(fragment, null),
        state), coroutineScope);
    // The event stream is read through a cast to PaymentMethodsViewModel, so another view model
    // type throws ClassCastException here.
    EventStream eventFlow = ((PaymentMethodsViewModel) fragment.getViewModel()).getEventFlow();
    CoroutineUtils.collectIn(CoroutineUtils.onEach((value, continuation) -> {
      // An event of any other type than RedirectState throws ClassCastException inside the
      // collector.
      new PaymentEventHandler(fragment).handle((RedirectState) value);
      return Unit.INSTANCE;
    }, eventFlow), coroutineScope);
    return Unit.INSTANCE;
  }
}
