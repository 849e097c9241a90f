/*
 * Coroutine body that starts two collectors in the scope it receives. Navigation events from the
 * reviews adapter's flow go to a ReviewsNavigationCollector, and the view model's state goes to a
 * ReviewsUiEventCollector. invoke builds a fresh instance through create, so the scope is stored
 * before invokeSuspend reads it.
 */
package app.reviews;

import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel;
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

import reviewlist.ReviewsAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.CoroutineUtils;

/**
 * Launches the collectors for the adapter's navigation flow and the view model's state.
 */
public final class ReviewsStateCollector extends SuspendLambda implements Function2 {
   public Object scope;
   public final ReviewsFragment fragment;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ReviewsStateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      final ReviewsFragment fragment = this.fragment;
      ReviewsAdapter adapter = fragment.getReviewsAdapter();
      // The ReviewsNavigationCollector is built with a null completion. Its invoke makes a new
      // instance through create with the continuation passed to invoke, so runs made through
      // invoke do not use this null.
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow(new ReviewsNavigationCollector(fragment, null), adapter.flow),
         scope
      );
      // The view model comes from viewModelDelegate.getValue() and is cast to ReviewsViewModel to
      // reach its state flow.
      StateFlow state = ((ReviewsViewModel) fragment.viewModelDelegate.getValue()).state;
      CoroutineUtils.launchIn(
         CoroutineUtils.collectFlow(new ReviewsUiEventCollector(fragment, null), state),
         scope
      );
      return Unit.INSTANCE;
   }

   public ReviewsStateCollector(ReviewsFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ReviewsStateCollector collector = new ReviewsStateCollector(fragment, completion);
      collector.scope = value;
      return collector;
   }
}
