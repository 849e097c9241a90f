/*
 * Coroutine body run for each NavigationEvent from the reviews list. A NavToDetail event opens the
 * review detail destination with the review item. A NavToReview event opens the product review
 * destination with the product slug, name, image URL and order number. Any other event is ignored.
 * invoke creates a fresh instance whose event field holds the argument before invokeSuspend reads
 * it.
 */
package app.reviews;

import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.modules.reviews.domain.entities.ReviewItem;
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.reviews.mvi.NavToDetail;
import app.reviews.mvi.NavToReview;
import app.reviews.mvi.NavigationEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutines.CoroutineUtils;

/**
 * Navigates to the review detail or to the product review screen for each navigation event.
 */
public final class ReviewsNavigationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final ReviewsFragment fragment;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ReviewsNavigationCollector) create((NavigationEvent) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      NavigationEvent event = (NavigationEvent) this.event;
      final ReviewsFragment fragment = this.fragment;
      if (event instanceof NavToDetail) {
         ReviewItem reviewItem = ((NavToDetail) event).getReviewItem();
         Bundle bundle = new Bundle();
         // Bundle keys are plain strings, so any code that reads these arguments must use the same
         // spellings.
         bundle.putParcelable("key_review_detail", reviewItem);
         // NavHostFragment.findNavController throws IllegalStateException when the fragment is not
         // inside a navigation host. Passing null options uses the graph's default navigation.
         androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.ReviewDetailFragment, bundle, null);
      } else if (event instanceof NavToReview) {
         NavToReview e = (NavToReview) event;
         String slug = e.getSlug();
         String productName = e.getProductName();
         String productImageUrl = e.getProductImageUrl();
         String orderNumber = e.getOrderNumber();
         Bundle bundle = new Bundle();
         bundle.putString("key_product_review_slug", slug);
         bundle.putString("key_review_product_name", productName);
         bundle.putString("key_review_product_image", productImageUrl);
         // putString stores a null value as null, so a missing field reaches the destination as a
         // null argument.
         bundle.putString("key_order_number", orderNumber);
         androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.reviewProductFragment, bundle, null);
      }

      // Returns Unit for every event, whether or not it was handled.
      return Unit.INSTANCE;
   }

   public ReviewsNavigationCollector(ReviewsFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ReviewsNavigationCollector collector = new ReviewsNavigationCollector(fragment, completion);
      collector.event = value;
      return collector;
   }
}
