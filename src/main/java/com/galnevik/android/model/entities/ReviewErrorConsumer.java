/*
 * Error handler for the zipped product-review uploads built by ReviewSender.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.R;

import io.reactivex.functions.Consumer;
import app.modal.ProductReviewsFragment;

public final class ReviewErrorConsumer implements Consumer<Throwable> {

    final ReviewSender reviewSender;

    public ReviewErrorConsumer(final ReviewSender reviewSender){
        this.reviewSender = reviewSender;
    }

    /**
     * Casts the sender's BaseView to ProductReviewsFragment, so any other BaseView throws
     * ClassCastException here. It inserts the error text, or an empty string, into the localized
     * review-error label and reports false.
     */
    @Override
    public void accept(final Throwable throwable) throws Exception {
        ((ProductReviewsFragment) ReviewSender.getReviewsViewModelInterface(this.reviewSender)).onReviewRequestResult
                (String.format(ReviewSender.getContext(this.reviewSender).getString(R.string.label_reviewError), throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage()), false);
    }
}
