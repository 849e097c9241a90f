/*
 * Coroutine body that starts two collectors for a product review screen, both launched in the
 * scope the body receives. One feeds each ReviewState from the view model's state flow to
 * collectReviewResult. The other feeds each ReviewEffect from its event flow to
 * collectReviewEvent. invoke first builds a fresh instance through create, which stores the scope,
 * and only then runs invokeSuspend, so scope is set before it is read.
 */
package app.reviews;

import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.CoroutineUtils;
import app.reviews.mvi.ReviewEffect;
import app.reviews.mvi.ReviewState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Launches the collectors for the view model's state and event flows.
 */
public final class ProductReviewCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final ProductReviewFragment fragment;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ProductReviewCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows any failure carried in result before any work is done.
      CoroutineUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      final ProductReviewFragment fragment = this.fragment;
      StateFlow state = fragment.getViewModel().getValue().getState();
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow((value, continuation) -> ReviewResultCollectorKt.collectReviewResult(fragment, (ReviewState) value, (Continuation) continuation), state),
         scope
      );
      SharedFlow eventFlow = fragment.getViewModel().getValue().getEventFlow();
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow((value, continuation) -> ReviewEventCollectorKt.collectReviewEvent(fragment, (ReviewEffect) value, (Continuation) continuation), eventFlow),
         scope
      );
      // Returns once both launchIn calls return. This body never returns COROUTINE_SUSPENDED.
      return Unit.INSTANCE;
   }

   public ProductReviewCollector(ProductReviewFragment fragment, Continuation completion) {
      // Arity 2 matches the two arguments of invoke: the scope and the continuation.
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ProductReviewCollector collector = new ProductReviewCollector(fragment, completion);
      collector.scope = value;
      return collector;
   }
}
