/*
 * RxJava consumer that ignores the value it receives and reports a successful review request, with
 * an empty message, to the ProductReviewsFragment that the given ReviewSender returns.
 */
package com.galnevik.android.model.entities;

import io.reactivex.functions.Consumer;
import app.modal.ProductReviewsFragment;

public final class DismissLoadingConsumer implements Consumer<Object> {
    final ReviewSender reviewSender;

    public DismissLoadingConsumer(final ReviewSender reviewSender) {
        this.reviewSender = reviewSender;
    }

    @Override public void accept(final Object response) throws Exception {
        ((ProductReviewsFragment) ReviewSender.getReviewsViewModelInterface(reviewSender)).onReviewRequestResult("", true);
    }
}
