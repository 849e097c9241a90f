package com.galnevik.android.model.entities;

import io.reactivex.functions.Consumer;
import review.ReviewsViewModel;

/**
 * Runs when a review-request response arrives and reports success to the view, whatever the
 * response holds.
 */
public final class DismissLoadingConsumer implements Consumer<Object> {
    final ReviewSender reviewSender;

    public DismissLoadingConsumer(final ReviewSender reviewSender) {
        this.reviewSender = reviewSender;
    }

    @Override public void accept(final Object response) throws Exception {
        ((ReviewsViewModel) ReviewSender.getReviewsViewModelInterface(reviewSender)).onReviewRequestResult("", true);
    }
}
