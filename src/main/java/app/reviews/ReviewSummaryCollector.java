/*
 * Coroutine body that collects the summary view model's state into a SummaryStateCollector and its
 * events into a SummaryEventCollector, launching both in the scope it receives. invoke goes
 * through create, so each run has its own instance with scope already set.
 */
package app.reviews;

import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.CoroutineUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Launches the collectors for the summary view model's state and event flows.
 */
public final class ReviewSummaryCollector extends SuspendLambda implements Function2 {
   public Object scope;
   public final ProductReviewSummaryFragment fragment;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ReviewSummaryCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      final ProductReviewSummaryFragment fragment = this.fragment;
      StateFlow state = fragment.getViewModel().state;
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow(new SummaryStateCollector(fragment, null), state),
         scope
      );
      SharedFlow events = fragment.getViewModel().events;
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow(new SummaryEventCollector(fragment, null), events),
         scope
      );
      // Returns Unit once both launchIn calls return, without suspending.
      return Unit.INSTANCE;
   }

   public ReviewSummaryCollector(ProductReviewSummaryFragment fragment, Continuation completion) {
      // Arity 2 covers the scope and continuation arguments of invoke.
      super(2, completion);
      this.fragment = fragment;
   }

   /**
    * Copies only the fragment into the new instance. value is the CoroutineScope passed to invoke,
    * kept untyped in the scope field.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      ReviewSummaryCollector collector = new ReviewSummaryCollector(fragment, completion);
      collector.scope = value;
      return collector;
   }
}
