/*
 * Coroutine body that, when started with a CoroutineScope, wires three flows into that scope and
 * then returns at once. Item events from the adapter go to a MyAccountActionHandler bound to the
 * view model. Action events go to a fresh LoadingStateHandler for each request. The view model's
 * state goes to a ReturnsUiEventHandler. Each flow is attached with onEach and then launchIn, so
 * collection runs in jobs of the given scope rather than in this body.
 */
package io;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.returns.adapter.ReturnsAdapter;
import app.coroutines.CoroutineUtils;

import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountActionHandler;
import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnsFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the first argument given to create, which invokeSuspend reads as the CoroutineScope.
    */
   public Object emittedValue;
   public final ReturnsFragment fragment;

   public ReturnsFlowCollector(final ReturnsFragment fragment, final Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      // Every call builds a new instance through create, so emittedValue is never shared between
      // runs.
      return ((ReturnsFlowCollector)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      ReturnsFlowCollector collector = new ReturnsFlowCollector(this.fragment, completion);
      collector.emittedValue = value;
      return collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.emittedValue;
      ReturnsFragment fragment = this.fragment;
      ReturnsAdapter itemAdapter = fragment.getAdapter();
      kotlin.Lazy viewModel;
      // The viewModel Lazy is captured here so that the state lookup further down reads the same
      // view model.
      CoroutineUtils.launchIn(CoroutineUtils.onEach(new MyAccountActionHandler(1, (ReturnsViewModel)(viewModel = fragment.viewModel).getValue()), itemAdapter.getItemEventsFlow()), scope);
      ReturnsAdapter actionAdapter = fragment.getAdapter();
      CoroutineUtils.launchIn(CoroutineUtils.onEach((request, c) -> { new LoadingStateHandler(fragment).handle(request); return Unit.INSTANCE; }, actionAdapter.getActionEventsFlow()), scope);
      StateFlow state = ((ReturnsViewModel)viewModel.getValue()).getState();
      CoroutineUtils.launchIn(CoroutineUtils.onEach((event, c) -> { new ReturnsUiEventHandler(fragment).handle((go.ProcessingState)event); return Unit.INSTANCE; }, state), scope);
      return Unit.INSTANCE;
   }
}
