/*
 * Wires an AddInvoiceDataFragment to its view model: given a scope, it looks up the view model,
 * sends form state to an InvoiceFormStateCollector, and sends effects to an OverlayEventCollector.
 * Each collector is built once per run and handles every emission of its stream.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import androidx.lifecycle.ViewModelProvider;
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenStateCollector extends
    SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The scope handed to create, which both collections are attached to.
   */
  public Object L$0;
  public final AddInvoiceDataFragment this$0;

  public ScreenStateCollector(AddInvoiceDataFragment fragment,
      Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value,
      Continuation continuation) {
    // A new instance per call, so each run has its own scope in L$0.
    ScreenStateCollector collector = new ScreenStateCollector(this.this$0, continuation);
    collector.L$0 = value;
    return collector;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Casts the arguments. A scope of another type throws ClassCastException.
    return ((ScreenStateCollector) create((CoroutineScope) scope,
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed resumed result. The invoke path always passes Unit.
    CoroutineUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    AddInvoiceDataFragment fragment = this.this$0;
    // Each collectIn launches its own coroutine, so form state and overlay events are collected at
    // the same time rather than one after the other.
    // The fragment's view model, as its viewModels() delegate holds it.
    AddInvoiceDataViewModel viewModel = new ViewModelProvider(fragment).get(AddInvoiceDataViewModel.class);
    // State and effects are read from the same view model instance, so both collectors follow one
    // source.
    StateFlow formState = viewModel.getState();
    // CoroutineUtils.onEach takes the collector first and the stream second.
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new InvoiceFormStateCollector(fragment),
        formState), coroutineScope);
    SharedFlow overlayEvents = viewModel.getEffects();
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new OverlayEventCollector(fragment),
        overlayEvents), coroutineScope);
    return Unit.INSTANCE;
  }
}
