package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel;

import continuations.Continuation;
import coroutineinternals.SuspendLambda;
import flows.EventStream;
import flows.StateStream;
import app.coroutines.CoroutineUtils;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import scopes.CoroutineScope;

/**
 * Coroutine body for InvoiceDataFragment that launches collectors for the view model's state and
 * effects.
 */
public final class InvoiceDataFlowCollector extends
    SuspendLambda implements Function2 {
  public Object L$0;
  public final InvoiceDataFragment this$0;

  public InvoiceDataFlowCollector(InvoiceDataFragment fragment,
      Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value,
      Continuation continuation) {
    InvoiceDataFlowCollector collector = new InvoiceDataFlowCollector(this.this$0, continuation);
    collector.L$0 = value;
    return collector;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((InvoiceDataFlowCollector) create((CoroutineScope) scope,
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    InvoiceDataFragment fragment = this.this$0;
    // State is read through the static accessor and effects through the delegate below.
    StateStream state = InvoiceDataFragment.getViewModel(fragment).state;
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new InvoiceDataStateHandler(fragment, null),
        state), coroutineScope);
    EventStream effects = ((InvoiceDataViewModel) fragment.viewModel$delegate
        .getValue()).effects;
    // Effects are collected in their own coroutine alongside state, in the same scope.
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new InvoiceDataEventHandler(fragment, null),
        effects), coroutineScope);
    return Unit.INSTANCE;
  }
}
